/*
 * Runs DFS.main with no arguments and checks that the console reports exactly one solution found.
 */
package SHC;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DFSTest {

  @Test public void grille_integree_deja_complete() {
    String s = Rating_TE_depthTest.sortie(() -> DFS.main(new String[0]));
    assertTrue(s, s.contains("Nombre de solutions trouvees: 1"));
  }

}
