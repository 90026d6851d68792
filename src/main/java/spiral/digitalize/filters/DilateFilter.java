package spiral.digitalize.filters;

/**
 * Filtr Dilate: cerna naroste o jeden bod, bod je cerny, je-li cerny on nebo
 * nektery z jeho osmi sousedu
 */
public class DilateFilter extends WholeImageFilter {
  protected int[] filter(int[] pixels) {
    int[] res = new int[pixels.length];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        res[y * width + x] = pixels[y * width + x];
        for (int j = -1; j < 2; j++) {
          for (int i = -1; i < 2; i++) {
            if (isBlack(pixels, x + i, y + j)) res[y * width + x] = BLACK;
          }
        }
      }
    }
    return res;
  }
}
