/*
 * Exercises the shared rating path of Rating_TE_depth from end to end. Helpers capture the
 * console, write puzzles to a temporary file, run U.main with a command-line layout of arguments
 * and read the output file back. The tests cover the title line, one rating per input line,
 * appending when -erase is false, and the max-time cutoff. They also cover loading sudoku and
 * sukaku strings with their -1 cases, console input without a line end, and parsing a candidate
 * grid file.
 */
package SHC;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Rating_TE_depthTest {

  // TE=0 B=0 ; TE=1 B=1 ; TE=1 B=3 ; TE=2 BxB=2 BxBB=0
  static final String P0 = 
    "..........3.2...8..2.84.1...62.....47...9......517......3....5......849....5.4.26",
    P1 = "......685..48....7...75.1..........38..6...4.....3.2..6........5.1.2..9..4.38..7.",
    B3 = "..........31.2.7...5.9.7.......1.87.17....5....8.....3..513.6..62......4.....9.3.",
    T2 = "1....7.9..3..2...8..96..5....53..9...1..8...26....4...3......1..4......7..7...3..";
  // B3 en sukaku, 729 caractères
  static final String SUK = 
    ".2.4..789...4.6.89.2.4.67.9..3456.8....456.8.1.3456.8.1234....912.456.8912..56.89...4...89..3......1"
    + "...........456.8..2..........456.8.......7.....456.89....56.89.2.4...8.....5.....2.4.6...........9.."
    + ".4.6.8.......7..1234.....12.4.6.8.12...6.8..2345...9...4.6..9.234.6..9.23456...1.........23456......"
    + "....8.......7...2...6..91..............7...234.6..9.234.6.8....4.6.89.234.6.8.....5.....2.4.6..9.2.."
    + ".6..9.2.45...9...4.6..9.......8..2.4567.....4567.9.2.456...12.4....912.4.6..9..3.........4..789...4."
    + "..89....5....1..........3.......2.4...8......6....2.....89.2....789.....6....2.........3...7.9....5."
    + "78.....5.78.....5..8.1.......91...5..89...4........4..78.1..4...8....4..7...2.45678....45678........"
    + ".912.........3......12..5.78.";

  @Rule public TemporaryFolder dossier = new TemporaryFolder();

  /**
   * U.region is static, so it is filled once for the class; the cells of every Jeu the tests build
   * find their line, column and block through it.
   */
  @BeforeClass public static void regions() throws Exception {
    Region.initRegions();
  }

  /** Ce que r écrit sur la console. */
  static String sortie(Runnable r) {
    PrintStream console = System.out;
    ByteArrayOutputStream s = new ByteArrayOutputStream();
    // The autoflush PrintStream pushes each print straight into the buffer; the finally block
    // restores the real console even if r throws, so later tests print normally.
    System.setOut(new PrintStream(s, true));
    try { r.run(); } 
    finally { System.setOut(console); }
    return s.toString();
  }

  /**
   * Runs the program as the command line would and returns everything it printed.
   */
  static String executer(String... args) {
    return sortie(() -> U.main(args));
  }

  /**
   * Writes the lines to a file in the given folder and returns its path, ready to pass as -input
   * or -puzzle.
   */
  static String fichier(TemporaryFolder dossier, String nom, String... lignes) throws Exception {
    String f = new File(dossier.getRoot(),nom).getPath();
    Fic.write(lignes,f);
    return f;
  }

  /** U.main sur un fichier de ces puzzles, avec ces options ; rend le fichier de sortie. */
  static String[] noter_fichier(TemporaryFolder dossier, String[] puzzles, String... options) 
                    throws Exception {
    // Options come first, then -input and -output: for options B, -max-length, 10, args has 7
    // entries, with in.txt at index 4 and out.txt at index 6.
    String[] args = Arrays.copyOf(options, options.length + 4);
    args[options.length] = "-input";
    args[options.length+1] = fichier(dossier,"in.txt",puzzles);
    args[options.length+2] = "-output";
    // The output name is fixed, so two calls in one test write to the same out.txt.
    args[options.length+3] = new File(dossier.getRoot(),"out.txt").getPath();
    executer(args);
    return Fic.read(args[options.length+3]);
  }

  @Test public void fichier_TE_depth() throws Exception {
    // Four lines go in, so five come out: the title, then one rating per input line in order, with
    // -1 for the line that is not a puzzle.
    String[] tb = noter_fichier(dossier, new String[] {P0, P1, T2, "bad line"}, "TE-depth");
    // The title has no max-length or buffer-size part, because plusieurs adds those only for the
    // braid categories.
    assertEquals("SHC version 6.2  TE-depth  input: " + new File(dossier.getRoot(),"in.txt"), tb[0]);
    assertArrayEquals(new String[] {"0", "1", "2", "-1"}, Arrays.copyOfRange(tb,1,tb.length));
  }

  @Test public void erase_false_ajoute_au_fichier() throws Exception {
    noter_fichier(dossier, new String[] {P1}, "TE-depth");
    // The second run, with -erase false, opens out.txt in append mode, so the file holds the title
    // and the rating twice.
    String[] tb = noter_fichier(dossier, new String[] {P1}, "TE-depth","-erase","false");
    assertArrayEquals(new String[] {tb[0], "1", tb[0], "1"}, tb);
  }

  @Test public void max_time_atteint_avant_le_premier_puzzle() throws Exception {
    String in = fichier(dossier,"in.txt",P0), out = new File(dossier.getRoot(),"out.txt").getPath();
    // With max_time at 0, secondes(t0) >= 0 holds at the first check, so the loop stops after
    // reading the first line but before rating it. Restoring -1 in the finally block turns the
    // limit off again for the other tests.
    U.max_time = 0;
    try { Rating_TE_depth.plusieurs("TE-depth","sudoku",in,out,0,true); }
    finally { U.max_time = -1; }
    assertEquals(1, Fic.read(out).length); // le titre seul
  }

  @Test public void chargement_d_un_puzzle() throws Exception {
    // charger ignores everything after the first 81 characters, so the trailing text does not
    // spoil the format.
    assertEquals(0, Rating_TE_depth.noter_puzzle("TE-depth","sudoku",P0 + " TE=0",0,false));
    // Replacing '.' by '0' keeps the same candidates, since both mark an absent one.
    assertEquals(1, Rating_TE_depth.noter_puzzle("TE-depth","sukaku",
                       SUK.replace('.','0') + " TE=1",0,false));
    // format faux
    assertEquals(-1, Rating_TE_depth.noter_puzzle("TE-depth","sudoku","not a puzzle",0,false));
    // An 81-character string is shorter than the 729 characters a sukaku needs.
    assertEquals(-1, Rating_TE_depth.noter_puzzle("TE-depth","sukaku",P0,0,false));
    // 'x' is not among the allowed characters, so charger rejects the string.
    assertEquals(-1, Rating_TE_depth.noter_puzzle("TE-depth","sukaku",
                       SUK.replaceFirst("\\.","x"),0,false));
    // plusieurs solutions : le dernier chiffre de P0 enlevé
    assertEquals(-1, Rating_TE_depth.noter_puzzle("TE-depth","sudoku",
                       P0.substring(0,80) + ".",0,false));
  }

  /**
   * The timeout makes the test fail instead of hanging if X.saisir waits for a line end that never
   * comes.
   */
  @Test(timeout = 5000) public void saisie_jusqu_a_la_fin_de_l_entree() {
    java.io.InputStream clavier = System.in;
    System.setIn(new java.io.ByteArrayInputStream("oui".getBytes()));  // sans fin de ligne
    try { assertEquals("oui", X.saisir("")); }
    finally { System.setIn(clavier); }
  }

  /** ../shared/sukaku-grid.txt, copiée dans les ressources des tests */
  String grille() throws Exception {
    // getResource finds the file on the test classpath, and the URI conversion turns it into a
    // plain file path.
    return new File(getClass().getResource("/sukaku-grid.txt").toURI()).getPath();
  }

  @Test public void grille_de_candidats() throws Exception {
    String f = grille();
    assertEquals(SUK, Rating_TE_depth.chaine_729(f));
    // Under sukaku, a -puzzle value that names an existing file is read as a candidate grid before
    // rating.
    assertTrue(executer("TE-depth","sukaku","-puzzle",f).contains("TE-depth = 1"));
  }

  @Test public void grille_de_candidats_incorrecte() throws Exception {
    String[] tb = Fic.read(grille());
    // Each case starts from the original first line, so each file has only one fault.
    String ligne = tb[0];
    tb[0] = ligne.replace('a','?');  // caractère non autorisé
    assertNull(Rating_TE_depth.chaine_729(fichier(dossier,"g1.txt",tb)));
    tb[0] = ligne + " 1";            // 10 cellules
    assertNull(Rating_TE_depth.chaine_729(fichier(dossier,"g2.txt",tb)));
    // A line with no digit 1-9 is skipped, so only 8 lines count and the final check of the line
    // count returns null.
    tb[0] = "---";                   // 8 lignes utiles
    assertNull(Rating_TE_depth.chaine_729(fichier(dossier,"g3.txt",tb)));
  }

}
