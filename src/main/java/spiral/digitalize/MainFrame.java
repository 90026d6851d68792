/*
 * Builds the main window: a File and an Apply menu, a scrolling panel that draws the engine's
 * current image, and a status label at the bottom. Each menu item is wired to a small adapter
 * class that calls one handler here. Most handlers just forward to the shared Engine, which
 * replaces its image and reports back through showStatus. Load remembers the chosen path, which
 * Save later turns into a suggested .dat file name. The engine is built with this frame as its
 * GUI, so its status messages land in the label.
 */
package spiral.digitalize;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.ImageObserver;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MainFrame extends JFrame implements GUI {
  private Engine engine;
  /**
   * One chooser serves both Load and Save, so its state carries from one dialog to the next.
   */
  JFileChooser Chooser = new JFileChooser();
  /**
   * Path of the last approved load; Save rewrites it in place to the .dat name, and it stays null
   * until a load is approved.
   */
  private String path;

  /**
   * Drawing surface inside the scroll pane; it reads the image from the owning frame's engine on
   * every paint, so it always shows the engine's latest image.
   */
  static class Panel extends JPanel implements ImageObserver {
    private final MainFrame frame;
    Panel(MainFrame frame) {
      this.frame = frame;
    }
    public void paint(Graphics g) {
      super.paint(g);
      if (frame.engine.getImage() != null) {
        // The preferred size follows the image, so the scroll pane can offer scroll bars for
        // images larger than the view.
        this.setPreferredSize(new Dimension(frame.engine.getImage().getWidth(frame.panel),
                                   frame.engine.getImage().getHeight(frame.panel)));
      }
      // A sunken 3D box over the whole panel forms the background before the image is drawn at the
      // top-left corner.
      g.fill3DRect(0,0,this.getWidth(),this.getHeight(), false);
      if (frame.engine.getImage() != null) {
        g.drawImage(frame.engine.getImage(), 0,0,null,this);
      }
    }
    public boolean ImageUpdate() {
      this.repaint();
      return true;
     // Myslím že tohle není moc pekná programátorská technika.
    }
  }

  JMenuBar Menu = new JMenuBar();
  JMenu FileMenu = new JMenu();
  JMenuItem Load = new JMenuItem();
  JMenuItem Save = new JMenuItem();
  JMenuItem Exit = new JMenuItem();
  JMenu ApplyMenu = new JMenu();
  JMenuItem FindSpiral = new JMenuItem();
  JMenuItem Skeleton = new JMenuItem();
  JMenuItem Dilate = new JMenuItem();
  JMenuItem Threshold = new JMenuItem();
  JMenuItem AllInOne = new JMenuItem();
  JLabel Status = new JLabel();
  Panel panel = new Panel(this);
  JScrollPane ScrollPane = new JScrollPane(panel);

  public MainFrame() {
    // The engine gets this frame as its GUI, so it can call showStatus on it.
    engine = new Engine(this);
    try {
      // A failure while building the menus is only printed, and the frame is still created.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    FileMenu.setText("File");
    Load.setText("Load Image");
    Load.addActionListener(new MainFrame_Load_actionAdapter(this));
    Save.setText("Save data");
    Save.addActionListener(new MainFrame_Save_actionAdapter(this));
    Exit.setText("Exit");
    Exit.addActionListener(new MainFrame_Exit_actionAdapter(this));
    ApplyMenu.setText("Apply");
    Threshold.setText("Threshold");
    Threshold.addActionListener(new MainFrame_Threshold_actionAdapter(this));
    Dilate.setText("Dilate");
    Dilate.addActionListener(new MainFrame_Dilate_actionAdapter(this));
    Skeleton.setText("Skeleton");
    Skeleton.addActionListener(new MainFrame_Skeleton_actionAdapter(this));
    AllInOne.setText("All in one");
    AllInOne.addActionListener(new MainFrame_AllInOne_actionAdapter(this));
    FindSpiral.setText("Find Spiral");
    FindSpiral.addActionListener(new MainFrame_FindSpiral_actionAdapter(this));
    Status.setText("No Image");
    addWindowListener(new MainFrame_this_windowAdapter(this));
    this.setJMenuBar(Menu);
    this.setTitle("Spiral digitalization");
    Menu.add(FileMenu);
    Menu.add(ApplyMenu);
    FileMenu.add(Load);
    FileMenu.add(Save);
    FileMenu.addSeparator();
    FileMenu.add(Exit);
    ApplyMenu.add(Threshold);
    ApplyMenu.add(Dilate);
    ApplyMenu.add(Skeleton);
    ApplyMenu.add(AllInOne);
    ApplyMenu.add(FindSpiral);
    this.getContentPane().add(Status, BorderLayout.SOUTH);
    this.getContentPane().add(ScrollPane, BorderLayout.CENTER);
    this.setSize(new Dimension(800, 600));
  }

  /**
   * Spusteni programu
   */
  public static void main(String[] args) {
    new MainFrame().setVisible(true);
  }

  void this_windowClosing(WindowEvent e) {
    System.exit(0);
  }

  void Exit_actionPerformed(ActionEvent e) {
    // The window event is not read on this path, so passing null is enough.
    this_windowClosing(null);
  }

  void Load_actionPerformed(ActionEvent e) {
    if (Chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      path = Chooser.getSelectedFile().getPath();
      engine.loadImage(path);
      // loadImage sets the image to null when the tracker reports an error, so the panel is
      // resized only after a successful load.
      if (engine.getImage() != null)
        panel.setSize(new Dimension(engine.getImage().getWidth(panel), engine.getImage().getHeight(panel)));
    }
  }

  void Save_actionPerformed(ActionEvent e) {
    File file = null;
    if (path != null) {
      // This swaps the extension for dat, so "scans/s1.png" gives "scans/s1.dat". A name with no
      // dot, a leading dot or a trailing dot gets ".dat" appended instead, so "s1" becomes
      // "s1.dat".
      int k = path.lastIndexOf('.');
      if ((k > 0) && (k < path.length() - 1)) {
        path = path.substring(0, k + 1);
        path += "dat";
      }
      else {
        path += ".dat";
      }
      file = new File(path);
    }
    // If no image was loaded yet, file is still null, so the chooser gets no suggested name.
    Chooser.setSelectedFile(file);
    // saveData shows "Data saved" only when a spiral was found and writing it succeeds.
    if (Chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
      engine.saveData(Chooser.getSelectedFile().getPath());

  }

  /**
   * Called by the engine, and through the engine by the spiral search, to report progress and
   * results.
   */
  public void showStatus(String str) {
    Status.setText(str);
  }


  /**
   * The Apply handlers forward to the engine, which builds a filtered image to replace its current
   * one and reports the outcome.
   */
  void Threshold_actionPerformed(ActionEvent e) {
    engine.threshold();
  }

  void Dilate_actionPerformed(ActionEvent e) {
    engine.dilate();
  }

  void Skeleton_actionPerformed(ActionEvent e) {
    engine.skeleton();
  }

  void FindSpiral_actionPerformed(ActionEvent e) {
    engine.findSpiral();
  }

  void AllInOne_actionPerformed(ActionEvent e) {
   engine.allInOne();
  }
}
