package spiral.digitalize;

/**
 * Bod (pixel) spiraly v obrazku
 */
public class Row {
  /** Souradnice bodu
   */
  private int x, y;

  /**
   * Konstruktor tridy
   * @param x - souradnice x
   * @param y - souradnice y
   */
  public Row(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  /**
   * Druha mocnina vzdalenosti dvou bodu
   * @param r - druhy bod
   * @return druha mocnina vzdalenosti
   */
  public int distance2(Row r) {
    return disX(r) * disX(r) + disY(r) * disY(r);
  }

  /**
   * Vzdalenost dvou bodu ve smeru osy x
   * @param r - druhy bod
   * @return absolutni hodnota rozdilu souradnic x
   */
  public int disX(Row r) {
    return Math.abs(x - r.x);
  }

  /**
   * Vzdalenost dvou bodu ve smeru osy y
   * @param r - druhy bod
   * @return absolutni hodnota rozdilu souradnic y
   */
  public int disY(Row r) {
    return Math.abs(y - r.y);
  }

  /**
   * Souradnice bodu ve vystupnim formatu
   * @return retezec "x y"
   */
  public String toString() {
    return x + " " + y;
  }
}
