package SHC;

/**
 * Une région du jeu : ligne, colonne ou bloc. U.region[1..dim] sont les lignes, [dim+1..2*dim]
 * les colonnes et [2*dim+1..3*dim] les blocs, numérotés de gauche à droite, de haut en bas.
 */
public class Region {
  char type; // 'L', 'C' ou 'B'
  String nom; // type suivi du n° dans son type : "L1", "C9", "B5"...
  /**
   * Indices run 0..dim-1, ordered left to right, then top to bottom.
   */
  int nocell[] = new int[U.dim]; // n° des cellules de la région (1..dim2)

  Region(char type, int n) {
    this.type = type;
    nom = "" + type + n;
  }


  int firstCell(Jeu J, int d) throws Exception {
  // première cellule de la région dont le candidat d existe, -1 si aucune
    for(int i=0; i<nocell.length; i++)
      if (J.cell[nocell[i]].candidat[d].existe) return nocell[i];
    return -1;
  }


  int[] tabCell(Jeu J, int d) throws Exception {
  // toutes les cellules de la région dont le candidat d existe
    int tb[] = new int[J.nbCell(nocell,d)], k=0;
    for(int i=0; i<nocell.length; i++)
      if (J.cell[nocell[i]].candidat[d].existe) tb[k++] = nocell[i];
    return tb;
  }


  static void initRegions() throws Exception {
  // remplir U.region[1..3*dim] ; l'indice 0 reste inutilisé.
    int n, i;

    // Size is 3*dim+1 so regions are indexed from 1; with dim 9 that is 28.
    U.region = new Region[3*U.dim + 1];
    for(n=1; n<=U.dim; n++) {
      U.region[n] = new Region('L',n);
      U.region[U.dim+n] = new Region('C',n);
      U.region[2*U.dim+n] = new Region('B',n);
      // Column n holds cells n, n+dim, ..., so C9 is 9, 18, ..., 81. Block example with dim1=3:
      // block 6, i=0 gives (3+0)*9+6+0+1 = 34, the first cell of B6.
      for(i=0; i<U.dim; i++) {
        U.region[n].nocell[i] = (n-1)*U.dim + i+1;
        U.region[U.dim+n].nocell[i] = i*U.dim + n;
        // bloc n : ligne de blocs (n-1)/dim1, colonne de blocs (n-1)%dim1
        U.region[2*U.dim+n].nocell[i] = ((n-1)/U.dim1*U.dim1 + i/U.dim1)*U.dim
                                  + (n-1)%U.dim1*U.dim1 + i%U.dim1 + 1;
      }
    }
  }

}
