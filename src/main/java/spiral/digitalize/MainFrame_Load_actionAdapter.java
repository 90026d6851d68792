/*
 * Forwards the Load Image menu item's action to MainFrame, which opens a file dialog and loads the
 * chosen image.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_Load_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_Load_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Load_actionPerformed(e);
  }
}
