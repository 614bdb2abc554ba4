/*
 * Checks the region table built by Region.initRegions: its size, the unused slot 0, and the type,
 * name and cells of sample lines, columns and blocks. It also checks how a cell finds its line,
 * column and block, and the candidate lookups firstCell and tabCell.
 */
package SHC;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegionTest {

  @BeforeClass public static void regions() throws Exception {
    Region.initRegions();
  }

  static void verifier(int ir, char type, String nom, int... nocell) {
    assertEquals(type, U.region[ir].type);
    assertEquals(nom, U.region[ir].nom);
    assertArrayEquals(nocell, U.region[ir].nocell);
  }

  @Test public void numerotation_des_regions() throws Exception {
    // 3*dim+1 = 28 for dim 9.
    assertEquals(28, U.region.length);
    assertNull(U.region[0]);
    verifier(1,'L',"L1", 1,2,3,4,5,6,7,8,9);
    verifier(18,'C',"C9", 9,18,27,36,45,54,63,72,81);
    // Index 19 = 2*dim+1 is the first block, since blocks come after the 9 lines and 9 columns.
    verifier(19,'B',"B1", 1,2,3,10,11,12,19,20,21);
    verifier(24,'B',"B6", 34,35,36,43,44,45,52,53,54);
    // les cellules retrouvent leur ligne, colonne et bloc par ces régions
    Cellule x = new Jeu().cell[42];
    assertEquals(5, x.ligne());
    assertEquals(6, x.colonne());
    assertEquals(5, x.bloc());
    assertEquals("L5C6", x.nom());
  }

  @Test public void cellules_d_un_candidat() throws Exception {
    Jeu J = new Jeu();
    // Index 23 = 2*9+5 is block 5, whose cells are 31-33, 40-42 and 49-51.
    Region bloc5 = U.region[23];
    for (int nc : bloc5.nocell) 
      if (nc != 40 && nc != 50) J.cell[nc].candidat[7].existe = false;
    // firstCell follows nocell order, so 40 is found before 50.
    assertEquals(40, bloc5.firstCell(J,7));
    assertArrayEquals(new int[] {40,50}, bloc5.tabCell(J,7));

    // With no cell in the block holding 7, firstCell returns -1 and tabCell returns an empty
    // array.
    J.cell[40].candidat[7].existe = J.cell[50].candidat[7].existe = false;
    assertEquals(-1, bloc5.firstCell(J,7));
    assertEquals(0, bloc5.tabCell(J,7).length);
  }

}
