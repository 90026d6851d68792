/*
 * Builds the Swing main window that serves as the GUI for an Engine. It has File and Apply menus,
 * DPI and Hz input fields, a white drawing panel and a read-only message log. Every menu item
 * shares one listener, which picks the Engine call from the item's text. The panel hands its
 * painting to Engine.paint, and Engine reports back through mShow, grafRepaint and mDraw. The
 * Engine is created in the constructor, before the window can be shown or painted.
 */
package spiral.test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import spiral.all.GUI;

/** Hlavni okno programu pro analyzu spiral */
public class MainFrame extends JFrame implements GUI
{
   Engine engine;
   JFileChooser chooser = new JFileChooser();

   JTextField dpi = new JTextField("300", 5);
   JTextField hz  = new JTextField("200", 5);
   JTextArea messages = new JTextArea(8, 60);

   // panel s vykreslenym zaznamem
   JPanel graf = new JPanel()
   {
      protected void paintComponent( Graphics g )
      {
         // Clearing the panel to its white background first stops an earlier drawing from showing
         // through; engine.paint then draws the record only when one is loaded.
         super.paintComponent(g);
         engine.paint(g);
      }
   };

   // obsluha vsech polozek menu podle jejich textu
   private ActionListener menuListener = new ActionListener()
   {
      public void actionPerformed( ActionEvent e )
      {
         String cmd = e.getActionCommand();

         // Commands other than Exit, Analyze and Load data all open a save dialog, so renaming a
         // menu item changes which branch it takes.
         if ( cmd.equals("Exit") )
            System.exit(0);
         else if ( cmd.equals("Analyze") )
            engine.analyze();
         else if ( cmd.equals("Load data") )
         {
            if ( chooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION )
               engine.loadData(chooser.getSelectedFile().getPath());
         }
         else if ( chooser.showSaveDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION )
         {
            // Reached only once the save dialog is approved; any text other than Save data, here
            // Save results, goes to saveResults.
            if ( cmd.equals("Save data") )
               engine.saveData(chooser.getSelectedFile().getPath());
            else
               engine.saveResults(chooser.getSelectedFile().getPath());
         }
      }
   };

   /** Sestavi okno */
   public MainFrame()
   {
      engine = new Engine(this);

      JMenuBar menu = new JMenuBar();
      JMenu file = new JMenu("File");
      file.add(item("Load data"));
      file.add(item("Save data"));
      file.add(item("Save results"));
      file.addSeparator();
      file.add(item("Exit"));
      JMenu apply = new JMenu("Apply");
      apply.add(item("Analyze"));
      menu.add(file);
      menu.add(apply);
      setJMenuBar(menu);

      JPanel fields = new JPanel();
      fields.add(new JLabel("DPI:"));
      fields.add(dpi);
      fields.add(new JLabel("Hz:"));
      fields.add(hz);

      messages.setEditable(false);
      graf.setBackground(Color.WHITE);
      getContentPane().add(fields, BorderLayout.NORTH);
      getContentPane().add(graf, BorderLayout.CENTER);
      getContentPane().add(new JScrollPane(messages), BorderLayout.SOUTH);

      setTitle("Spiral analysis");
      setDefaultCloseOperation(EXIT_ON_CLOSE);
      setSize(new Dimension(800, 600));
   }

   public static void main( String[] args )
   {
      new MainFrame().setVisible(true);
   }

   // polozka menu s obsluhou
   private JMenuItem item( String text )
   {
      JMenuItem item = new JMenuItem(text);
      item.addActionListener(menuListener);
      return item;
   }

   public void mShow( String s )
   {
      messages.append(s + "\n");
   }

   public void grafRepaint()
   {
      graf.repaint();
   }

   public void mDraw( int x1, int y1, int x2, int y2 )
   {
      // Draws straight onto the panel's current graphics rather than through paintComponent.
      graf.getGraphics().drawLine(x1, y1, x2, y2);
   }

   public int getMaxX()
   {
      return graf.getWidth();
   }

   public int getMaxY()
   {
      return graf.getHeight();
   }

   public int getDPI()
   {
      // The text is trimmed, so surrounding spaces are accepted; non-numeric text makes
      // Integer.parseInt throw NumberFormatException to the caller.
      return Integer.parseInt(dpi.getText().trim());
   }

   public int getHZ()
   {
      return Integer.parseInt(hz.getText().trim());
   }
}
