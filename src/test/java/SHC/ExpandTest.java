/*
 * Checks that Expand.main rewrites an input file line by line into the output file. A puzzle line
 * becomes a complete grid, and its trailing text is kept. A line that is not a puzzle is copied
 * unchanged.
 */
package SHC;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpandTest {

  @Rule public TemporaryFolder dossier = new TemporaryFolder();

  @Test public void fichier_une_grille_developpee_par_ligne() throws Exception {
    String in = Rating_TE_depthTest.fichier(dossier,"in.txt",
                  Rating_TE_depthTest.P0 + " commentaire", "not a puzzle"),
           out = new File(dossier.getRoot(),"out.txt").getPath();

    // The output path is new, so the whole file can be compared with the two expected lines.
    Expand.main(new String[] {"-input",in,"-output",out});

    assertArrayEquals(new String[] {
        "578961243134257689629843175962385714781496532345172968413629857256738491897514326"
          + " commentaire", 
        "not a puzzle"}, Fic.read(out));
  }

}
