package spiral.all;

/** Objekt obsahující výsledná data pro jeden (n-tý) bod spirály */
class ResultRow
{
   double x, y; // souradnice bodu (v palcich)
   int time, pres;
   double r;    // vzdalenost bodu od stredu (v palcich)
   double fi;   // uhel natoceni (rad)
   double dfi;  // prirustek uhlu oproti predchozimu bodu
   double drfi; // prvni derivace r podle fi
   double d2rfi;// druha derivace r podle fi

   public ResultRow( double x, double y, int time, int pres, double r, double fi, double dfi, double drfi, double d2rfi )
   {
      this.x      = x;
      this.y      = y;
      this.time   = time;
      this.pres   = pres;
      this.r      = r;
      this.fi     = fi;
      this.dfi    = dfi;
      this.drfi   = drfi;
      this.d2rfi  = d2rfi;
   }

   public String toString()
   {
      StringBuffer buf = new StringBuffer(110);
      // Each rounded field ends in a space that separates it from the next field. Time and pres
      // are followed by tabs instead.
      buf.append(round(x)).append(round(y)).append(time).append("\t").append(pres)
         .append("\t").append(round(r)).append(round(fi)).append(round(dfi))
         .append(round(drfi)).append(round(d2rfi));

      return buf.toString();
   }

   private StringBuffer round( double val, int size, int prec )
   {
      // With prec 7 the value keeps 5 decimals. It is padded right to 6 characters after the dot,
      // then left to size. Example: 3.14159265 gives "    3.14159 ".
      int pow = (int)Math.pow(10,prec-2);
      StringBuffer res = new StringBuffer ( String.valueOf (
                         Math.rint(val*pow)/pow) );

      while ( res.length() - res.indexOf(".") < prec )
         res.append(' ');
      while ( res.length() < size )
         res.insert(0,' ');

      return res;
   }

   private StringBuffer round( double val, int size )
   {
      return round ( val, size, 7 );
   }

   private StringBuffer round( double val )
   {
      return round ( val, 12);
   }

}
