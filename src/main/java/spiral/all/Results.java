/*
 * Derives shape measures of a spiral from the points of a Data object in one constructor pass.
 * Points are shifted so the first point is the origin, converted to inches, filtered by an
 * expected sampling time, and turned into polar form with an unwrapped cumulative angle. For each
 * kept point, the first and second derivatives of radius with respect to angle are stored in a
 * ResultRow. Their means, deviations and sign changes then give I1 to I5 and DOS, which are shown
 * through the GUI. save writes all of this, with per-point extreme and inflection flags, to a text
 * file.
 */
package spiral.all;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

import spiral.test.Engine;

/** Vypocet charakteristik spirály z nactenych bodu */
public class Results
{
   private Engine eng = null;

   private ResultVector res = null; // zpracovane zaznamy bodu
   private Configuration conf;

   // vysledky, vyznamy v komentari pro ulozeni do souboru
   private double crfi = 0.0;
   private double c2rfi = 0.0;

   private double fi = 0.0;    // celkovy uhel (rad)
   private double maxr = 0.0;

   private double I1=0.0, I2=0.0, I3=0.0,I4=0.0, I5=0.0;

   private double DOS =0.0;

   /** Zpracovava spirálu v datech */
   public Results( Engine e, Data data )
   {
      eng  = e;
      conf = data.getConf();
      DataVector rows = data.getRows();

      int all = rows.size();
      res = new ResultVector(all);

      // stred spirály je prvni bod dat
      int cx = (int)rows.get(0).getX();
      int cy = (int)rows.get(0).getY();

      // prevod na system v palcich se stredem v bode stredu spirály

      int dpi = eng.gui.getDPI();   // udaje z gui
      // This is the sampling interval in milliseconds from the GUI rate, computed by integer
      // division: 100 Hz gives 10 and 300 Hz gives 3.
      int step = 1000 / eng.gui.getHZ();   // udaj z gui

      // With the integer coordinates Data stores, the first point is the centre, so r1 starts at 0
      // and its angle is atan2(0,0) = 0.
      double x1 = (rows.get(0).getX()-cx)/dpi;
      double y1 = (rows.get(0).getY()-cy)/dpi;
      double x2, y2;

      double r1, r2;
      double fi1, fi2;
      double dr, dfi=0.0, drfi=0.0, ldrfi=0.0, d2rfi=0;
      double fipom = 0;

      maxr = r1 = Math.sqrt(x1*x1 + y1*y1);
      dfi = fi1 = Math.atan2(y1,x1);
      res.add(new ResultRow(x1, y1, rows.get(0).getTime(), rows.get(0).getPres(), r1, fi, dfi, drfi, d2rfi));

      // This is the expected timestamp; it advances by step for every point that passes the time
      // check, whether or not that point is stored.
      int time = rows.get(0).getTime();
      int omm = 0;

      for ( int i = 1; i < all; i++ )
      {
         // bod je drive nez ocekavany cas, vynecha se
         if ( rows.get(i).getTime() < time )
            continue;

         x2 = (rows.get(i).getX()-cx)/dpi;
         y2 = (rows.get(i).getY()-cy)/dpi;

         r2 = Math.sqrt(x2*x2 + y2*y2);
         maxr = Math.max(maxr, r2);

         dr =  r2 - r1;
         fipom = fi2 = Math.atan2(y2,x2);

         // prechod uhlu pres hranici -pi / pi
         if ( Math.abs(fi2 - fi1) > Math.PI )
         {
            // This unwraps the angle across the -pi/pi seam. With fi1 = 3.1 and fi2 = -3.1, fipom
            // is lifted to 3.183 and dfi is 0.083; with fi1 = -3.1 and fi2 = 3.1, fi1 is lifted to
            // 3.183 and dfi is -0.083. fi2 itself stays wrapped for the next step.
            if ( fi1 < 0 )
               fi1 += 2.0 * Math.PI;
            else
               fipom += 2.0 * Math.PI;
         }

         dfi = fipom - fi1;

         // body s temer nulovou zmenou uhlu se preskakuji
         if ( Math.abs(dfi) > 1E-6 )
         {
            drfi = dr / dfi;

            // ldrfi is the drfi of the previous processed point; when a step is skipped for a tiny
            // angle change, drfi and therefore ldrfi keep their old value.
            d2rfi = ( drfi - ldrfi ) / dfi;

            fi    += dfi;

            res.add(new ResultRow(x2, y2, rows.get(i).getTime(), rows.get(i).getPres(), r2, fi, dfi, drfi, d2rfi));

            // extremni hodnoty se nezapocitavaji do prumeru
            if ( Math.abs(drfi) > 1000  || Math.abs(d2rfi) > 1000 )
               ++omm;
            else
            {
               crfi += drfi;
               c2rfi += d2rfi;
            }
         }

         r1 = r2;
         x1 = x2;
         y1 = y2;
         fi1 = fi2;
         ldrfi = drfi;
         time += step;
      }

      int size = res.size();

      // Both sums are divided by every stored row, including the first row and the rows counted in
      // omm, not only by the rows that were summed.
      crfi /= size;
      c2rfi /= size;
      fi = Math.abs(fi);
      // timedout counts every point that did not become a row, so it covers both early timestamps
      // and near-zero angle changes.
      eng.gui.mShow("number of points: "+all+", timedout: "+(all-size)+", ommited: "+omm);
      eng.gui.mShow("crfi: "+crfi+", c2rfi: "+c2rfi+", fi: "+fi);

      // vypocet integralu
      for ( int i=1; i < size; i++ )
      {
         I1 += (res.get(i).drfi - crfi) * (res.get(i).drfi - crfi);
         I2 += (res.get(i).d2rfi - c2rfi) * (res.get(i).d2rfi - c2rfi);

         // A sign flip of the deviation adds 2, and a move to or from exactly zero adds 1; I4 and
         // I5 are later scaled so that a flip at every step gives 100.
         I4 += Math.abs(this.sign(res.get(i).drfi - crfi) - this.sign(res.get(i-1).drfi - crfi));
         I5 += Math.abs(this.sign(res.get(i).d2rfi - c2rfi) - this.sign(res.get(i-1).d2rfi - c2rfi ));
      }

      // dopocitani
      I1 = Math.log(I1/fi)/Math.log(Math.E);    // fi musi byt v radianech
      I2 = Math.log(I2/fi)/Math.log(Math.E);

      I3 = (fi / maxr - 14 * Math.PI) / (2 * Math.PI);

      I4 = (I4 / (size-1)) * 50;
      I5 = (I5 / (size-1)) * 50;

      // DOS is a fixed polynomial of I1, I2 and I5 only; I3 and I4 are reported but do not enter
      // it.
      DOS = 0.4615*I1 + 0.0544*I5 - 0.2331*I1*I1 - 0.0726*I2*I2 - 0.001*I5*I5 + 0.2539*I1*I2 + 1.3668;
      eng.gui.mShow("I1: " + simpleRound(I1) + ",  I2: " + simpleRound(I2) + ",  I3: " + simpleRound(I3) + ",  I4: " + simpleRound(I4) + "%,  I5: " + simpleRound(I5) + "%");
      eng.gui.mShow("DOS: " + DOS);

   }

   // funkce signum (obdoba)
   private int sign ( double x )
   {
      if ( x == 0 ) return 0;
      if ( x > 0 ) return 1;
      return -1;
   }

   private String simpleRound ( double val, int prec )
   {
      // prec counts from one, so the default of 6 keeps five decimals: 1.2345678 becomes 1.23457.
      int pow = (int) Math.pow(10, prec - 1);
      return String.valueOf(Math.rint(val * pow) / pow);
   }

   private String simpleRound ( double val )
   {
      return simpleRound ( val, 6);
   }

   // ukadani vysledku procesu analyzy bodu spirály do souboru
   public void save( String file )
   {

      int size = res.size();

      try
      {
         BufferedWriter out = new BufferedWriter ( new OutputStreamWriter (new FileOutputStream (file)) );
         String str;

         // hlavicka
         str = "# Vystup programu pro analyzu spiral"; out.write(str,0,str.length()); out.newLine();
         str = "# Datum: " + new Date(); out.write(str,0,str.length()); out.newLine();
         // conf is null for data loaded from a file, so this parameter line is then omitted.
         if ( conf != null )
         {
            str = "# Parametry: a=" + conf.getA() + ", b=" + conf.getB() + ", ds=" + conf.getDS() + ", fi=" + conf.getFI() + ", A=" + conf.getAM1() + ", dfi=" + conf.getDFI() + ", B=" + conf.getAM2() + ", pomer=" + conf.getPOMER();
            out.write(str,0,str.length()); out.newLine();
         }
         str = "# Parametry: dpi=" + eng.gui.getDPI() + ", Hz=" + eng.gui.getHZ(); out.write(str,0,str.length()); out.newLine();
         str = "# crfi = " + crfi + ", c2rfi = " + c2rfi + ", fi = " + fi + ", maxr = " + maxr + ", num = " + size;
         out.write(str,0,str.length()); out.newLine();

         str = "# I1 = " + I1 + ", I2 = " + I2 + ", I3 = " + I3 + ", I4 = " + I4 + ", I5 = " + I5;
         out.write(str,0,str.length()); out.newLine();
         str = "# DOS = " + DOS;
         out.write(str,0,str.length()); out.newLine();

         // seznam bodu
         str = "# Vystup: x y time pres r fi dfi drfi d2rfi extrem inflex";
         out.write(str,0,str.length()); out.newLine();

         ResultRow lrow = res.get(0);
         ResultRow row;

         str = lrow.toString();
         // The first row has no predecessor, so both of its flags are written as 0.
         str += "0\t0";
         out.write(str,0,str.length()); out.newLine();

         for ( int i = 1; i < size; i++ )
         {
            row = res.get(i);
            str = row.toString();
            // Integer division by 2 turns only a full sign flip around the mean into 1; a step to
            // or from exactly the mean gives 1/2 = 0.
            str += (Math.abs(this.sign(row.drfi - crfi) - this.sign(lrow.drfi - crfi)) / 2);
            str += "\t";
            str += (Math.abs(this.sign(row.d2rfi - c2rfi) - this.sign(lrow.d2rfi - c2rfi )) / 2);
            out.write(str,0,str.length()); out.newLine();
            lrow = row;
         }

         out.close();
         eng.gui.mShow("Data ulozena");
      }
      catch (IOException ex)
      {
         eng.gui.mShow("Nelze vytvorit soubor");
      }
   }

   /** vrati pocet zaznamu (bodu) */
   public int size()
   {
      if ( res != null )
         return res.size();
      else
         return 0;
   }
}
