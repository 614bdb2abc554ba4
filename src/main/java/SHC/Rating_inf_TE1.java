package SHC;

/**
 * Catégorie B : la plus petite longueur de braids qui résout le puzzle. La lecture du puzzle,
 * -puzzle et le fichier de puzzles sont ceux de Rating_TE_depth.
 */
public class Rating_inf_TE1 {


  static void un_seul(String variant, String puzzle, boolean afficher) throws Exception {
    Rating_TE_depth.un_seul("B",variant,puzzle,0,afficher);
  }


  static void plusieurs(String variant, String nomfic1, String nomfic2, boolean erase) 
                  throws Exception {
    Rating_TE_depth.plusieurs("B",variant,nomfic1,nomfic2,0,erase);
  }


  static int noter(Jeu J, boolean afficher) throws Exception {
  // La plus petite longueur n (0..max_length) pour laquelle Braid résout J, sur le même J d'un n
  // au suivant (chaque appel garde ses éliminations) ; -2 si le buffer est saturé, -3 sinon.
    char code;

    for(int n=0; n<=U.max_length; n++) {
      code = Braid.appliquer(J,TB.tb_niv0,n,U.buffer_size,0,0,afficher);
      // The maxima are kept over all n for this puzzle and printed by plusieurs.
      Rating_TE_depth.nbtumax1 = Math.max(Rating_TE_depth.nbtumax1, Braid.nbtumax_eff1);
      Rating_TE_depth.nbtumax2 = Math.max(Rating_TE_depth.nbtumax2, Braid.nbtumax_eff2);
      if (code == 'S') return n;
      // Tested after 'S', so a solution found while the buffer saturated still counts as n.
      if (U.pb_buffer) return -2;
    }
    return -3;
  }


}
