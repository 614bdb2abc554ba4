/*
 * Rates puzzles in category B through U.main and checks the ratings, the extra fields of the
 * title, the braid trace on the console and the -2 code for a full buffer.
 */
package SHC;

import static SHC.Rating_TE_depthTest.*;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Rating_inf_TE1Test {

  @Rule public TemporaryFolder dossier = new TemporaryFolder();

  @Test public void fichier_B() throws Exception {
    String[] tb = noter_fichier(dossier, new String[] {P0, B3, T2}, "B","-max-length","10");
    // The title shows the max-length that was passed and buffer-size 1000000, the value in force
    // when no -buffer-size option is given.
    assertTrue(tb[0], tb[0].endsWith("in.txt  max-length: 10  buffer-size: 1000000"));
    assertArrayEquals(new String[] {tb[0], "0", "3", "-3"}, tb);
  }

  @Test public void puzzle_B_affiche_ses_braids() {
    String s = executer("B","-max-length","10","-puzzle",B3);
    assertTrue(s, s.contains("\nbraid[3]: ") && s.contains("\nB = 3\n"));
  }

  @Test public void buffer_size_trop_petit() throws Exception {
    String B5 = "..6...23.1.46.....2....8.......1...8....4..5..9...276.3......1.85.4..6......89...";
    // With a buffer of only 100, it fills before any length up to 10 solves this puzzle, so
    // U.pb_buffer is set and the rating is -2.
    String[] tb = noter_fichier(dossier, new String[] {B5}, 
                    "B","-max-length","10","-buffer-size","100");
    assertEquals("-2", tb[1]);
  }

}
