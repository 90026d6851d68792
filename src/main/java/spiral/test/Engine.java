package spiral.test;

import java.awt.Graphics;

import spiral.all.Data;
import spiral.all.GUI;
import spiral.all.Results;

/** Jadro programu pro analyzu spiral */
public class Engine
{
   public GUI gui;

   private Data data = null;       // nacteny zaznam spiraly
   private Results results = null; // vysledky analyzy zaznamu

   /** Vytvori jadro pro dane graficke rozhrani */
   public Engine( GUI g )
   {
      gui = g;
   }

   /** Nacte zaznam spiraly ze souboru */
   public void loadData( String file )
   {
      data = new Data(file, this);
      results = null;
      gui.grafRepaint();
   }

   /** Ulozi nacteny zaznam do souboru */
   public void saveData( String file )
   {
      if ( loaded() )
         data.save(file);
   }

   /** Spocita charakteristiky nacteneho zaznamu */
   public void analyze()
   {
      if ( loaded() )
         results = new Results(this, data);
      else
         gui.mShow("Nejsou nactena data");
   }

   /** Ulozi vysledky analyzy do souboru */
   public void saveResults( String file )
   {
      if ( results != null )
         results.save(file);
   }

   /** Vykresli nacteny zaznam */
   public void paint( Graphics g )
   {
      if ( data != null )
         data.paint(g);
   }

   // zaznam je nacten a neni prazdny
   private boolean loaded()
   {
      return data != null && data.size() > 0;
   }
}
