package SHC;

/**
 * Catégories BxB (prof 1) et BxBB (prof 2) : la plus petite longueur de braids qui, dans un T&E
 * de profondeur prof, résout le puzzle. La lecture du puzzle, -puzzle et le fichier de puzzles
 * sont ceux de Rating_TE_depth.
 */
public class Rating_sup_TE1 {


  static void un_seul(String variant, String puzzle, int prof, boolean afficher) 
                  throws Exception {
    Rating_TE_depth.un_seul(categorie(prof),variant,puzzle,prof,afficher);
  }


  static void plusieurs(String variant, String nomfic1, String nomfic2, int prof, 
            boolean erase) throws Exception {
    Rating_TE_depth.plusieurs(categorie(prof),variant,nomfic1,nomfic2,prof,erase);
  }


  static int noter(Jeu J, int prof, boolean afficher) throws Exception {
  // La plus petite longueur n (0..max_length) pour laquelle TE.f de profondeur prof résout J
  // (n = 0 : singles seuls), sur le même J d'un n au suivant ; -2 si le buffer est saturé,
  // -3 sinon.
    char code;

    for(int n=0; n<=U.max_length; n++) {
      // n is the braid length used inside the T&E of depth prof.
      code = TE.f(J,prof,TB.tb_niv0,n,U.buffer_size,afficher);
      Rating_TE_depth.nbtumax1 = Math.max(Rating_TE_depth.nbtumax1, TE.nbtumax_eff1);
      Rating_TE_depth.nbtumax2 = Math.max(Rating_TE_depth.nbtumax2, TE.nbtumax_eff2);
      if (code == 'S') return n;
      // U.pb_buffer is reset for each puzzle in noter_puzzle, so -2 refers only to this puzzle.
      if (U.pb_buffer) return -2;
    }
    return -3;
  }


  static String categorie(int prof) {
    // Any prof other than 1, including 0, is named BxBB.
    if (prof == 1) return "BxB";
    else return "BxBB";
  }


}
