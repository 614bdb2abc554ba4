/*
 * Rates puzzles through U.main in category BxB (T&E of depth 1) and BxBB (T&E of depth 2). The
 * output holds the title, then one rating per puzzle in input order.
 */
package SHC;

import static SHC.Rating_TE_depthTest.*;
import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Rating_sup_TE1Test {

  @Rule public TemporaryFolder dossier = new TemporaryFolder();

  @Test public void fichier_BxB() throws Exception {
    String[] tb = noter_fichier(dossier, new String[] {P1, T2}, "BxB");
    // 0 means the singles inside T&E already solve the puzzle, with no braids needed.
    assertArrayEquals(new String[] {tb[0], "0", "2"}, tb);
  }

  @Test public void fichier_BxBB() throws Exception {
    String[] tb = noter_fichier(dossier, new String[] {T2}, "BxBB");
    assertArrayEquals(new String[] {tb[0], "0"}, tb);
  }

}
