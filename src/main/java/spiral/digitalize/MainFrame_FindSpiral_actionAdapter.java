/*
 * Forwards the Find Spiral menu item's action event to MainFrame, which has the engine search its
 * current image for a spiral.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_FindSpiral_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_FindSpiral_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.FindSpiral_actionPerformed(e);
  }
}
