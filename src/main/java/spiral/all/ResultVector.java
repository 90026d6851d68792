/*
 * Wraps a Vector of the ResultRow entries collected by Results; get and lastElement cast each
 * stored element back to ResultRow, and the size constructor only presets capacity.
 */
package spiral.all;

import java.util.Vector;

/** Pole vysledkovych zaznamu */

class ResultVector
{
   private Vector vec;

   public ResultVector()
   {
      vec = new Vector(1000);
   }

   public ResultRow lastElement() { return (ResultRow)vec.lastElement(); }

   public ResultVector( int size )
   {
      vec = new Vector(size);
   }

   public ResultVector( DataVector mv )
   {
      int size = mv.size();
      vec = new Vector(size);
      for ( int i = 0; i < size; i++ )
         vec.add( new DataRow(mv.get(i)) );
   }

   public void add( ResultRow r )
   {
      vec.add( r );
   }

   public int size() { return vec.size();}
   public ResultRow get( int pos ) { return (ResultRow)vec.get(pos); }

}
