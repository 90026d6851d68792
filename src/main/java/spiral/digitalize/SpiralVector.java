package spiral.digitalize;

import java.util.Iterator;
import java.util.Vector;

/**
 * Zbytecna trida pouze na proto aby melo smysl vytvorit treba metodu invert()
 */
class SpiralVector {
  /**
   * Vektor v kterem jsou drzeny pointy spiraly
   */
  Vector vec = null;

  /**
   * Vytvori spiral vektor se zadanou velikosti
   * @param size - velikost vektoru
   */
  public SpiralVector(int size) {
    // size is only the initial capacity. The vector starts empty.
    vec = new Vector(size);
  }

  /**
   * Prida do vektoru bod
   * @param r - bod, ktery se vklada
   */
  public void add(Row r) {
    vec.add(r);
  }

  /**
   * Pridani dalsiho vektoru
   * @param v - vektor, ktery se ma vlozit
   */
  public void add(SpiralVector v) {
    // Appends all points of v in order and leaves v unchanged.
    vec.addAll(v.vec);
  }

  /**
   * Nejvyssi index v poli. Neplest s kapacitou vektoru.
   * @return velikost vektoru - nejvyssi index v poli
   */
  public int size() {
    return vec.size();
  }

  /**
   * Vytvori iterator pro vektor
   * @return iterator na vektor
   */
  public Iterator iterator() {
    return vec.iterator();
  }

  /**
   * Posledni vlozeny bod
   * @return posledni vlozeny bod
   */
  public Row lastElement() {
    return (Row) vec.lastElement();
  }

  /**
   * Obrati vektor
   * @return obraceny vektor
   */
  public SpiralVector invert() {
    // Returns a new vector in reverse order and leaves the original as it was, so [a,b,c] gives
    // [c,b,a] with the same point objects.
    SpiralVector res = new SpiralVector(vec.size());
    for (int i = vec.size() - 1; i >=0; i--) res.add((Row) vec.get(i));
    return res;
  }
}
