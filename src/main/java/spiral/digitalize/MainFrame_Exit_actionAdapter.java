/*
 * Forwards the Exit menu item's action event to MainFrame, which ends the program with exit status
 * zero.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_Exit_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_Exit_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Exit_actionPerformed(e);
  }
}
