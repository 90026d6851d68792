/*
 * Forwards the Threshold menu item's action event to MainFrame, which has the engine apply a
 * threshold filter to its image.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_Threshold_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_Threshold_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Threshold_actionPerformed(e);
  }
}
