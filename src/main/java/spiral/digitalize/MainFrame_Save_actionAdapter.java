/*
 * Forwards the Save data menu item's action to MainFrame, which suggests a .dat name and saves the
 * spiral data.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_Save_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_Save_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Save_actionPerformed(e);
  }
}
