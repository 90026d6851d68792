/*
 * Forwards the All in one menu action to MainFrame, which has the engine run threshold, two
 * dilates and ten skeleton passes.
 */
package spiral.digitalize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_AllInOne_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_AllInOne_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.AllInOne_actionPerformed(e);
  }
}
