package spiral.digitalize.filters;

/**
 * Filtr Skeleton: jeden pruchod ztenceni, ktery odlupne okrajove cerne body,
 * aniz by caru prerusil nebo zkratil jeji konce
 */
public class SkeletonFilter extends WholeImageFilter {
  /** Posuny k osmi sousedum od severu po smeru hodinovych rucicek
   */
  private static final int[] DX = {0, 1, 1, 1, 0, -1, -1, -1};
  private static final int[] DY = {-1, -1, 0, 1, 1, 1, 0, -1};

  protected int[] filter(int[] pixels) {
    int[] res = (int[]) pixels.clone();
    peel(res, true);
    peel(res, false);
    return res;
  }

  /**
   * Jeden krok ztenceni: odstrani najednou vsechny okrajove body dane strany
   * @param pixels - body obrazku, ktere se upravi
   * @param southEast - true pro jizni a vychodni okraj, false pro severni a zapadni
   */
  private void peel(int[] pixels, boolean southEast) {
    boolean[] del = new boolean[pixels.length];
    boolean[] p = new boolean[8];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (!isBlack(pixels, x, y)) continue;
        for (int k = 0; k < 8; k++) p[k] = isBlack(pixels, x + DX[k], y + DY[k]);
        // b - pocet cernych sousedu, a - pocet prechodu bila/cerna kolem bodu
        int b = 0, a = 0;
        for (int k = 0; k < 8; k++) {
          if (p[k]) b++;
          if (!p[k] && p[(k + 1) % 8]) a++;
        }
        boolean side = southEast ? !(p[0] && p[2] && p[4]) && !(p[2] && p[4] && p[6])
                                 : !(p[0] && p[2] && p[6]) && !(p[0] && p[4] && p[6]);
        del[y * width + x] = b >= 2 && b <= 6 && a == 1 && side;
      }
    }
    for (int i = 0; i < pixels.length; i++) {
      if (del[i]) pixels[i] = WHITE;
    }
  }
}
