package spiral.all;

/** Data pro generovani spirale */
public class Configuration
{
   // zakladni parametry spirálního pohybu
   private double fi;   // num parameter
   private double dfi;  // num parameter
   private double p;    // num parameter
   private int a;       // num parameter
   private int b;       // num parameter
   private int A;       // num parameter
   private int B;       // num parameter
   private int ds;      // num parameter

   /** Generuje konfiguraci generatoru spirál */
   public Configuration ( double fi, int a, int b, int ds, int am1, int am2, double p, double dfi )
   {
      // The constructor takes am1 and am2 as fifth and sixth arguments and keeps them in A and B.
      // getAM1 and getAM2 return them, in a different order than the arguments.
      this.fi  = fi;
      this.a   = a;
      this.b   = b;
      this.ds  = ds;
      this.A   = am1;
      this.B   = am2;
      this.p   = p;
      this.dfi = dfi;
   }

   public double getFI   () { return fi;  }
   public int    getA    () { return a;   }
   public int    getB    () { return b;   }
   public int    getDS   () { return ds;  }
   public int    getAM1  () { return A;   }
   public int    getAM2  () { return B;   }
   public double getPOMER() { return p;   }
   public double getDFI  () { return dfi; }
}
