package spiral.all;

/** Rozhrani pro komunikaci s grafickym rozranim */

public interface GUI
{
   public void mShow( String s );
   public void grafRepaint();
   public void mDraw( int x1, int y1, int x2, int y2 );

   public int getMaxX();
   public int getMaxY();

   /**
    * Results divides pixel coordinates by getDPI and uses 1000 / getHZ as its millisecond step.
    */
   public int getDPI();
   public int getHZ();

}
