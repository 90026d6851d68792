package spiral.all;

import java.util.Iterator;
import java.util.Vector;

/** Pole casovych zaznamu bodu spirály */
public class DataVector
{
   private Vector vec;

   // sestavi prazdny vektor vlastnich zaznamu
   public DataVector()
   {
      vec = new Vector(1000);
   }

   public DataVector( int size )
   {
      vec = new Vector(size);
   }

   // vytvori kopii zadaneho vektoru vcetne kopii jednotlivych zaznamu
   public DataVector( DataVector v )
   {
      // Unlike invert and append, this builds new DataRow objects for the copy.
      int size = v.size();
      vec = new Vector(size);
      for ( int i = 0; i < size; i++ )
         vec.add( new DataRow(v.get(i)) );
   }

   // vrati novy vektor se zaznamy v obracenem poradi
   public DataVector invert()
   {
      int size = vec.size();
      DataVector res = new DataVector(size);

      // The reversed vector shares the same DataRow objects with this one.
      for ( int i = size-1; i >= 0; i-- )
         res.add( (DataRow)vec.get(i) );

      return res;
   }

   public void append( DataVector v )
   {
      Iterator i = v.iterator();

      // Rows of v are added by reference at the end, in v's iteration order.
      while ( i.hasNext() )
         vec.add( i.next() );
   }

   public DataRow lastElement() { return (DataRow)vec.lastElement(); }
   public Iterator iterator() { return vec.iterator(); }
   public void add( DataRow r ) { vec.add( r ); }
   public int size() { return vec.size();}
   public DataRow get( int pos ) { return (DataRow)vec.get(pos); }
}
