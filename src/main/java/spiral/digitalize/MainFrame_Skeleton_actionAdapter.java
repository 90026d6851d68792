/*
 * Forwards the Skeleton menu item's action event to MainFrame, which has the engine apply one
 * skeleton pass to its image.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_Skeleton_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_Skeleton_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Skeleton_actionPerformed(e);
  }
}
