package SHC;

/**
 * Catégorie TE-depth : la profondeur de T&E qui résout le puzzle. Cette classe porte aussi ce que
 * les trois catégories partagent (lecture d'un puzzle, -puzzle, fichier de puzzles) ;
 * Rating_inf_TE1 et Rating_sup_TE1 y font appel.
 * Notes : n >= 0 la note ; -1 format faux, ou pas une solution unique ; -2 buffer-size trop petit ;
 * -3 borne de la catégorie atteinte sans solution.
 */
public class Rating_TE_depth {

  /**
   * Reset to 0 for each puzzle in noter_puzzle. Only categories B, BxB and BxBB raise them, and
   * plusieurs prints them after each rating.
   */
  static int nbtumax1, nbtumax2; // maxima de nbtumax_eff1 et _eff2 pour le puzzle en cours


  /**
   * Short entry points for TE-depth; prof 0 is passed because noter ignores it.
   */
  static void un_seul(String variant, String puzzle, boolean afficher) throws Exception {
    un_seul("TE-depth",variant,puzzle,0,afficher);
  }


  static void plusieurs(String variant, String nomfic1, String nomfic2, boolean erase) 
                  throws Exception {
    plusieurs("TE-depth",variant,nomfic1,nomfic2,0,erase);
  }


  static int noter(Jeu J, boolean afficher) throws Exception {
  // 0 si les singles résolvent J, sinon la plus petite profondeur p (1..3) de T&E qui le résout ;
  // TE.f supprime de J les candidats qu'il prouve faux, J continue donc de p à p+1.
    if (TB.appliquer(J,TB.tb_niv0,0,0,afficher) == 'S') return 0;
    // Depth is capped at 3, so a puzzle needing more T&E depth is rated -3.
    for(int p=1; p<=3; p++)
      if (TE.f(J,p,TB.tb_niv0,0,0,afficher) == 'S') return p;
    return -3;
  }


  // --------------------- partagé par les trois catégories ---------------------

  static void un_seul(String categorie, String variant, String puzzle, int prof, 
            boolean afficher) throws Exception {
  // noter un seul puzzle (-puzzle) en affichant les étapes de la résolution
    long t0 = System.currentTimeMillis();
    int note;

    // en sukaku, la valeur de -puzzle peut nommer un fichier : une grille de candidats
    if (variant.equals("sukaku") && Fic.exists(puzzle)) puzzle = chaine_729(puzzle);
    note = noter_puzzle(categorie,variant,puzzle,prof,afficher);
    X.print("\n\n" + categorie + " = " + note);
    X.print("\nTime: " + X.hms(secondes(t0)));
  }


  static void plusieurs(String categorie, String variant, String nomfic1, String nomfic2, 
            int prof, boolean erase) throws Exception {
  // noter chaque ligne du fichier nomfic1 ; une note par ligne dans nomfic2
    long t0 = System.currentTimeMillis(), t1;
    int nb=0, nbneg=0, note;
    String puzzle, titre;
    Fic fic1 = new Fic(), fic2 = new Fic();

    fic1.open(nomfic1,"r");
    if (erase) fic2.open(nomfic2,"w");
    else fic2.open(nomfic2,"a");
    titre = "SHC version " + Param.version + "  " + categorie + "  input: " + nomfic1;
    // TE-depth uses neither max-length nor buffer-size, so the title leaves them out.
    if (!categorie.equals("TE-depth")) 
      titre += "  max-length: " + U.max_length + "  buffer-size: " + U.buffer_size;
    fic2.write(titre);
    X.print("\n");

    while ((puzzle = fic1.read()) != null) {
      // max_time is in minutes and -1 turns it off. It is checked before each puzzle, so max_time
      // 0 stops before the first one and only the title is written.
      if (U.max_time != -1 && secondes(t0) >= U.max_time*60) {
        X.print("\n\nmax-time reached (" + U.max_time + " minutes): the run stops here.");
        break;
      }
      nb++;
      t1 = System.currentTimeMillis();
      note = noter_puzzle(categorie,variant,puzzle,prof,false);
      if (note < 0) nbneg++;
      // Negative ratings are written too, so output line i+1 always matches input line i.
      fic2.write("" + note);
      X.print("\n" + nb + "  " + categorie + " = " + note + "  " + X.hms(secondes(t1)) 
                + "  total " + X.hms(secondes(t0)));
      if (!categorie.equals("TE-depth")) 
        X.print("  partial braids: " + nbtumax1 + " / " + nbtumax2 
                + " (buffer-size " + U.buffer_size + ")");
    }
    fic1.close();
    fic2.close();

    X.print("\n\n" + nb + " puzzles examined, " + nbneg + " with a negative rating.");
  }


  static int noter_puzzle(String categorie, String variant, String puzzle, int prof, 
            boolean afficher) throws Exception {
  // charger le puzzle, vérifier qu'il a une seule solution, puis le noter dans sa catégorie
    Jeu J;

    if (TE.J0 == null) { // grilles de travail de TE, créées une fois
      TE.J0 = new Jeu();  TE.J1 = new Jeu();  TE.J2 = new Jeu();  TE.J3 = new Jeu();
    }
    // Without this reset, a saturated buffer left by the previous puzzle would make this one -2.
    U.pb_buffer = false;
    nbtumax1 = nbtumax2 = 0;
    J = new Jeu();
    if (!charger(J,variant,puzzle)) return -1;
    if (afficher) J.afficher_rs();
    // calcul_sol met aussi les marques sol dont TE.TE1 a besoin
    if (J.calcul_sol() != 1) return -1;

    // Every category other than TE-depth and B goes to Rating_sup_TE1 with prof.
    if (categorie.equals("TE-depth")) return noter(J,afficher);
    else if (categorie.equals("B")) return Rating_inf_TE1.noter(J,afficher);
    else return Rating_sup_TE1.noter(J,prof,afficher);
  }


  static boolean charger(Jeu J, String variant, String puzzle) throws Exception {
  // Charger le puzzle dans J ; false s'il n'a pas le bon format. Ce qui suit les 81 (sudoku)
  // ou 729 (sukaku) premiers caractères est ignoré.
    char c;

    if (variant.equals("sudoku")) {
      if (!Expand.format_grille(puzzle)) return false;
      // Only the first dim2 characters are loaded, so trailing text such as " TE=0" is ignored.
      Expand.charger_grille(J,puzzle.substring(0,U.dim2));
      return true;
    }

    // sukaku : le caractère (k-1)*9+d-1 dit si la cellule k a le candidat d ('.' ou '0' : non)
    if (puzzle == null || puzzle.length() < 729) return false;
    // For example, cell k=2 and d=3 read character 1*9+2 = 11.
    for(int k=1; k<=U.dim2; k++) 
      for(int d=1; d<=U.dim; d++) {
        c = puzzle.charAt((k-1)*U.dim+d-1);
        if ("1234567890.".indexOf(c) == -1) return false;
        // Any digit other than '0' marks the candidate as present; it need not equal d.
        J.cell[k].candidat[d].existe = (c != '.' && c != '0');
      }
    // existe was set directly above, so the counters must be rebuilt from it.
    J.init_compteurs();
    return true;
  }


  static String chaine_729(String nomfic) throws Exception {
  // Lire la grille de candidats du fichier nomfic et la mettre en chaîne de 729 caractères ;
  // null si la grille est incorrecte. Seules les lignes ayant un chiffre 1-9 sont utiles ;
  // il en faut dim, coupées chacune en dim cellules par les séparateurs.
    char tb[] = X.concat(".",729).toCharArray();
    int l=0, c;
    boolean sep;

    for (String ligne : Fic.read(nomfic)) {
      // Lines without a digit 1-9, such as borders, are skipped and do not count toward dim.
      if (!ligne.matches(".*[1-9].*")) continue;
      if (++l > U.dim) return null;
      c = 0;  sep = true;
      for (char x : ligne.toCharArray()) {
        if (Param.caracteres_autorises.indexOf(x) == -1) return null;
        if (Param.separateurs_cellules.indexOf(x) != -1) {
          sep = true;
          continue;
        }
        // A run of non-separator characters is one cell; c counts the cells on the line.
        if (sep && ++c > U.dim) return null; // début d'une cellule
        sep = false;
        // les marqueurs sont passés, les chiffres sont les candidats de la cellule
        if (x >= '1' && x <= '9') tb[((l-1)*U.dim + c-1)*U.dim + x-'1'] = x;
      }
      // Every useful line must hold exactly dim cells.
      if (c != U.dim) return null;
    }
    
    // Fewer than dim useful lines is also rejected.
    if (l != U.dim) return null;
    return new String(tb);
  }


  static int secondes(long t0) {
    // Integer division truncates, so 1999 ms counts as 1 second.
    return (int) ((System.currentTimeMillis() - t0) / 1000);
  }


}
