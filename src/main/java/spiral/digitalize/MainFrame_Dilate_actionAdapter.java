/*
 * Forwards the Dilate menu item's action event to MainFrame, which has the engine apply a dilate
 * filter to its image.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_Dilate_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_Dilate_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Dilate_actionPerformed(e);
  }
}
