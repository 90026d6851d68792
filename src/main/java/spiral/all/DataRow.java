/*
 * Stores one sampled point: coordinates as doubles plus integer time and pressure values, with a
 * copy constructor for duplicating lists. toString rounds the coordinates and joins all four
 * fields with single spaces, which is the line format Data reads and writes.
 */
package spiral.all;

/** Objektova reprezentace jednoho zaznamu spirály*/
public class DataRow
{
   private double x, y;
   private int time, pres;

   public DataRow( double x, double y, int time, int pres )
   {
      this.x = x;
      this.y = y;
      this.time = time;
      this.pres = pres;
   }

   public DataRow( DataRow r )
   {
      x = r.getX();
      y = r.getY();
      time = r.getTime();
      pres = r.getPres();
   }

   public double getX() { return x; }
   public double getY() { return y; }
   public int getTime() { return time; }
   public int getPres() { return pres; }

   public String toString()
   {
      return (new StringBuffer()).append(Math.round(x)).append(" ").append(Math.round(y)).append(" ").append(time).append(" ").append(pres).toString();
   }
}
