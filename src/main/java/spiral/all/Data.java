/*
 * Holds one recorded spiral as a list of points. The points are either added in memory through
 * newRow or read from a text file holding four space-separated integers per line, and the bounding
 * box is kept up to date as each point is added. paint scales that box to the drawing area
 * reported by the engine's GUI and draws the points joined by lines. save writes the points back
 * in the same four-field format the file constructor reads. Status and errors are reported through
 * engine.gui.mShow rather than thrown.
 */
package spiral.all;

import java.awt.Color;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import spiral.test.Engine;

/** Zapouzdreni dat reprezentujich zaznam spirály */
public class Data
{
   private DataVector rows   = null;
   private Engine    engine = null;
   /**
    * Only the in-memory constructor sets this; data read from a file keeps null here, and
    * Results.save checks for that before writing configuration parameters.
    */
   private Configuration conf  = null;

   /**
    * These start as inverted sentinels so that the first point added replaces them; paint depends
    * on them spanning all points.
    */
   private int maxX =  -10000;
   private int minX =   10000;
   private int maxY =  -10000;
   private int minY =   10000;

   /** Vytvori data v pameti */
   public Data ( Engine en, Configuration c )
   {
      engine = en;
      conf = c;
      rows = new DataVector();
   }

   /** Nacita data ze souboru */
   public Data ( String file, Engine en )
   {
      engine = en;
      String line = null;
      String []str = null;
      BufferedReader in = null;
      DataRow r = null;

      rows = new DataVector(1000);

      try
      {
         in = new BufferedReader( new InputStreamReader(new FileInputStream(file)) );
         engine.gui.mShow("Soubor otevren");

         while ( (line = in.readLine()) != null )
         {
            // prazdne radky se preskakuji
            if ( line.trim().length() == 0 )
               continue;

            if ( line.trim().charAt(0) != '#' )
            {
               // Splitting on a single space means doubled spaces produce empty fields, so such a
               // line also fails the four-field check.
               str = line.split(" ");
               if ( str.length != 4 )
               {
                  engine.gui.mShow("Nestandartni vstupni soubor!");
                  in.close();
                  // A null list marks the load as failed: size then reports 0 and paint draws
                  // nothing.
                  rows = null;
                  return;
               }

               newRow ( Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), Integer.parseInt(str[3]) );
            }
            else
               engine.gui.mShow("Komentar: " + line);
         }

         in.close();
      }
      catch ( IOException e )
      {
         // Chyba pri cteni ze souboru
         engine.gui.mShow("IO Chyba");
      }

   }

   /** Prida novy bod a aktualizuje minimalni a maximalni souradnice dat */
   public void newRow( int x, int y, int time, int pres )
   {
      rows.add( new DataRow(x,y,time,pres) );

      maxX = Math.max(maxX, x);
      minX = Math.min(minX, x);
      maxY = Math.max(maxY, y);
      minY = Math.min(minY, y);
   }


   /** vykresli data v danem okne */
   public void paint( Graphics g )
   {
      if ( rows == null || rows.size() < 2 )
         return;

      int size = rows.size();

      // Each scale factor maps the data range onto the panel size less a 10 pixel margin; taking
      // the smaller one keeps the aspect ratio. Example: a 510 by 310 panel with an x span of 500
      // and a y span of 200 gives 1.0 and 1.5, so 1.0 is used.
      double pomx = (double)(engine.gui.getMaxX()-10) / (double)(maxX - minX );
      double pomy = (double)(engine.gui.getMaxY()-10) / (double)(maxY - minY );

      double pom = pomx > pomy ? pomy : pomx;

      // The +4 offset keeps each point, drawn as a 3 by 3 square, inside the panel edge.
      int x1 = (int)((rows.get(0).getX() - minX)* pom) + 4;
      int y1 = (int)((rows.get(0).getY() - minY)* pom) + 4;
      int x2, y2;

      g.setColor(Color.RED);
      g.fillRect(x1-1, y1-1, 3, 3);

      for ( int i = 1 ; i < size; i++ )
      {
         x2 = (int)((rows.get(i).getX() - minX)* pom) + 4;
         y2 = (int)((rows.get(i).getY() - minY)* pom) + 4;
         g.setColor(Color.BLACK);
         g.drawLine(x1,y1,x2,y2 );
         g.setColor(Color.RED);
         g.fillRect(x2-1, y2-1, 3, 3);
         x1 = x2;
         y1 = y2;
      }
   }


   /** vrati pocet zaznamu (bodu) */
   public int size()
   {
      if ( rows != null )
         return rows.size();
      else
         return 0;
   }

   /** Vrati data vlastniho zaznamu */
   public DataVector getRows() { return rows; }

   /** ukladani radek spirály do souboru. */
   public void save( String fileName)
   {
      try
      {
         BufferedWriter out = new BufferedWriter( new OutputStreamWriter(new FileOutputStream (fileName)) );
         int size = rows.size();
         String str;

         for ( int i = 0; i < size; i++ )
         {
            // DataRow.toString rounds x and y, so a saved file reloads through the file
            // constructor as integers.
            str = rows.get(i).toString();
            out.write(str,0,str.length());
            out.newLine();
         }

         out.close();
      }
      catch (IOException ex)
      {
         engine.gui.mShow("Nelze vytvorit soubor");
      }
   }

   public Configuration getConf() { return conf; }

}
