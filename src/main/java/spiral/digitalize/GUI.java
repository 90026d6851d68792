/*
 * Lets the engine report short status messages back to the window.
 */
package spiral.digitalize;

public interface GUI {
  void showStatus(String str);
}
