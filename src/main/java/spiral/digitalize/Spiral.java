package spiral.digitalize;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Vector;

/**
 * Trida na vytvoreni spiraly a prevedeni dat do vystupniho formatu
 */
public class Spiral {
  /** Vektor, do ktereho se overuji souradnice puntu spiraly
   */
  private SpiralVector spiral = null;
  /** Popisovac na jadro programu
   */
  private Engine engine;
  /** Obrazek ve kterem se hleda spiral
   */
  private BufferedImage img;
  /** Prvni bod spiraly
   */
  private Row begin = new Row (0, 0);

  /**
   * Konstruktor tridy
   * @param e - jadro programu
   * @param i - obrazek ve kterem se hleda spiral
   */
  public Spiral(Engine e, Image i) {
    engine = e;
    engine.gui.showStatus("Začínám počítat spirálu");
    // Copies the source into an RGB buffer so getRGB can read it. The loop repeats until drawImage
    // reports the image fully drawn.
    img = new BufferedImage(i.getWidth(null), i.getHeight(null), BufferedImage.TYPE_INT_RGB);
    while (! img.createGraphics().drawImage(i, new AffineTransform(), null));
    start();
  }

  /**
   * Pomocna metoda zpusobici vypocet spiraly
   */
  private void start () {
    // The scan walks the diagonal from (1,1). Each retry resumes after the previous start point.
    Row r = new Row (1, 1);
    Row r1, r2;
    do {
      r = getStart(r);
      // getStart returns begin, the point (0,0), when no black pixel remains on the diagonal.
      if (r.distance2(begin) == 0) {
        engine.gui.showStatus("Nelze najit spiralu");
        return;
      }
      // The curve is traced twice. The first run reaches one end, and the second traces back from
      // that end. A trace under 5 points restarts the scan further along.
      spiral = getVect(r, begin, 10);
      r1 = spiral.lastElement();
      spiral = getVect(r1, begin, 10);
      r2 = spiral.lastElement();
    } while (spiral.size() < 5);
    r = new Row (img.getWidth() / 2, img.getHeight() / 2);
    // Orders the points so the list starts at the end nearer the image centre.
    if (r1.distance2(r) > r2.distance2(r)) spiral = spiral.invert();
    engine.gui.showStatus("Počítání ukončeno. Size: " + spiral.size());
    System.out.println("");
  }

  /**
   * Najde prvni zacatek spiraly
   * @param r - pocatecni bod, tedy ktery z bodu vnitrku vyjede od zacatku
   * @return prvni zacatek spiraly
   */
  private Row getStart (Row r) {
    // Steps one pixel diagonally per round and also tests the pixel to the right. The bounds keep
    // x+1 inside the image.
    int x = r.getX() + 1;
    int y = r.getY() + 1;
    while (x < img.getWidth() - 2 && y < img.getHeight() - 1) {
      x++;
      y++;
      if (isBlack(img.getRGB(x, y))) return new Row(x, y);
      if (isBlack(img.getRGB(x + 1, y))) return new Row(x + 1, y);
    }
    return begin;
  }

  /**
   * Rekurzivni funkce na ziskani vektoru spiraly
   * @param now - bod u ktereho jsem
   * @param last - minuly bod
   * @param deep - hloubka zanoreni nebo-li kolikrat funkce zavolala sama sebe
   * @return vektor zacinajici tadz a koncici ve stredu
   */
  private SpiralVector getVect (Row now, Row last, int deep) {
    // Returns the path from now onward. deep caps nested forks, starting at 10.
    SpiralVector result = new SpiralVector(100);
    Vector vector = new Vector(4);
    // boolovska hodnota na zjisteni zda jsme u konce spiraly
    boolean done = false;
    result.add(now);
    while (! done) {
      vector = getNeighbours(now, last);
      done = (vector.size() == 0);
      if (! done) {
        last = now;
        Row r1 = (Row) vector.get(0);
        Row r2 = r1;
        // Chooses r1 and r2 from the candidates by their distance2 to now. When they are not
        // adjacent the path forks.
        for (int j = 1; j < vector.size(); j++) {
          Row p = (Row) vector.get(j);
          if (p.distance2(now) < r1.distance2(now)) r1 = p;
          else if (p.distance2(now) < r2.distance2(now)) r2 = p;
          else if (r1.distance2(r2) == 0) {
            r1 = p;
          }
          else if (p.distance2(now) == r1.distance2(now)) {
            if ((p.disX(r2) > 1 || p.disY(r2) > 1) && r1.distance2(r2) == 1) r2 = p;
          }
          else if (p.distance2(now) == r2.distance2(now)) {
            if ((p.disX(r1) > 1 || p.disY(r1) > 1) && r1.distance2(r2) == 1) r1 = p;
          }
          else if (r1.distance2(now) == r2.distance2(now) && r2.distance2(now) == p.distance2(now))
            System.out.println("chyba - tri stejne vzdalene body");
        }
        // At a fork both branches are traced. The shorter is recorded out and back, then now, then
        // the longer.
        if (r1.distance2(now) == 1 && r2.distance2(now) == 1 && r1.distance2(r2) != 0 || r1.disX(r2) > 1 ||
            r1.disY(r2) > 1) {
          // je to zanoreni a bude se pouzivat rekurze
          if (deep == 0) {
            // At depth zero the trace stops at the fork and returns what it has so far.
            System.out.println("Moc velké zanoření");
            return result;
          }
          else {
            SpiralVector v1 = getVect (r1, now, deep - 1);
            SpiralVector v2 = getVect (r2, now, deep - 1);
            if (v2.size() < v1.size()) {
              SpiralVector pom = v1;
              v1 = v2;
              v2 = pom;
            }
            result.add(v1);
            result.add(v1.invert());
            result.add(now);
            result.add(v2);
            return result;
          }
        }
        else {
          // With no fork, the nearer candidate is taken and the walk continues.
          if (r1.distance2(now) < r2.distance2(now)) {
            result.add(r1);
            now = r1;
          }
          else {
            result.add(r2);
            now = r2;
          }
        }
      } /* if */
    } /* while */
    return result;
  }

  /**
   * Ziska sousedy daneho bodu, kteri jsou soucasti spiraly a zaroven nemaji byt ignorovani (nelze do nich
   * kvuli predchozim bodum jit
   * @param now - zadany bod
   * @param last - ignorovany bod
   * @return vektor sousedu
   */
  private Vector getNeighbours(Row now, Row last) {
    Vector res = new Vector(4);
    for (int a = -1; a < 2; a++) {
      for (int b = -1; b < 2; b++) {
        Row p = new Row (now.getX() + a, now.getY() + b);
        // Besides now and last, this drops points with disX 0 and disY below 2, or disY 0 and disX
        // below 2, relative to last, so the walk cannot turn back.
        if (p.distance2(now) != 0 && p.distance2(last) != 0 && (p.disX(last) != 0 || p.disY(last) >= 2) && (p.disY(last) != 0 || p.disX(last) >= 2) ) {
          try {
            if (isBlack(img.getRGB(p.getX(), p.getY()))) res.add(p);
          }
          catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Mimo pole");
            // A neighbour outside the image ends the search, and only the neighbours found so far
            // are returned.
            return res;
          }
        }
      }
    }
    return res;
  }

  /**
   * Ulozeni dat vysledne spiraly to zadaneho souboru v daem formatu
   * @param FileName - cesta k souboru
   * @return zda se data ulozila, spirala nenalezena nebo chyba souboru vraci false
   */
  public boolean save (String FileName) {
    // Nothing is written when no trace was stored.
    if (spiral == null) return false;
    try {
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileName)));
      Iterator i = spiral.iterator();
      String str;
      // cas casovace - tedy za jakou dobu je nastaven na X co udavame
      int time = 0;
      // rozdil casu mezi jednotlivymi kroky
      for (; i.hasNext(); time += 5) {
        // Each line holds the point text, a time starting at 0 and growing by 5 per point, and a
        // constant 0.
        str = ((Row) i.next()).toString();
        //dopisu cas a 0? co to znamena netusim
        str += " " + time + " " + 0;
        out.write(str, 0, str.length());
        out.newLine();
      }
      out.close();
      return true;
    }
    catch (IOException ex) {
      engine.gui.showStatus("Nelze vytvorit soubor");
      return false;
    }
  }

  /**
   * Pomocna metoda, ktera zjisti zda v RGB je cerna
   * @param rgb - RGB hodnota barvy
   * @return boolovska hodnota, ktera rika cerna/necerna
   */
  private boolean isBlack(int rgb) {
    // tato konstanta je podle me duvod proc chrani obrazek pouze jednobarevny
    return (rgb == 0xFF000000);
  }
}
