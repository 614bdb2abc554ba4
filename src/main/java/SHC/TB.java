package SHC;

/**
 * Rule codes used in tb[] arrays: 1 is naked singles, 2 is hidden singles, 11 is box/line.
 * chercher() treats any other code as finding nothing.
 */
public class TB { // règles de résolution de base (niveaux 0 et 1)
  static int tb_niv0[] = {1,2};
  static int tb_niv1[] = {1,2,11};
  static String stop_inco;
  static int nombre;
  static String suppress = null; // éléments séparés par une virgule
  /**
   * Example of the encoding: 473 means cell 47, candidate 3. This works because candidates stay
   * within 1..9 and fit in one decimal digit.
   */
  static int suppr[]; // entiers codés cellule*10 + candidat
  

  /**
   * Precondition: suppress is non-null. It is split on commas and then reset to null, so each list
   * is read once.
   */
  static void set_suppr() throws Exception {
    String tb[];
    
    tb = suppress.split(",");
    suppr = new int[tb.length];
    for(int i=0; i<suppr.length; i++) 
      suppr[i] = X.cvi(tb[i]);
    
    suppress = null;
  }
  
    
  static char appliquer(Jeu J1, int tb[], int igrid, int iclass, boolean affich)
                                                        throws Exception {
  // Appliquer récurremment certaines règles de résolution sur la grille J1.
  // Si igrid # 0 alors on assume le candidat igrid-iclass. Les règles de 
  // résolution appliquées sont dans le tableau tb[], à raison d'une seule 
  // règle à la fois (la première qui agira, dans l'ordre du tableau tb[]).
  // L'application se termine si aucune règle de tb[] ne trouve rien, 
  // ou bien J1 est complétée, ou fausse.
  // Retourner : 'I' --> pas de solution encore. 
  // 'S' --> solution complétée.
  // 'F' --> grille non valide (fausse).
  // Une chaîne stop_inco non vide signale une grille non valide.
  // Mettre dans nombre le nombre de règles appliquées avec succès 
  // (0 si aucune règle n'a pu être appliquée).
  // Si "affich" = true, alors afficher certains messages qui permettent
  // de suivre pas à pas les résultats du calcul.
  
    char code='I';
    boolean bf;
    int j, jprec=-1; // jprec : indice dans tb[] de la règle précédente
    
    // Both are reset on every call, so 'F' and the count only reflect work done during this call.
    stop_inco = "";  nombre = 0;
    // The assumption is made only if the candidate still exists. Otherwise the rules run on J1 as
    // it is.
    if (igrid != 0 && J1.cell[igrid].candidat[iclass].existe) {
      J1.valider(igrid,iclass);
      if (affich) X.print("\nAssume " 
                           + conv(iclass+Cellule.nom(igrid)) + " => ");
      if (!stop_inco.equals("")) code = 'F';
      else if (J1.est_solution()) code = 'S';
    }
    else if (J1.est_solution()) code = 'S'; // grille déjà complète au départ
    
    while (code == 'I') {
      // ... chercher une règle de résolution applicable, dans l'ordre de tb[].
      bf = false;
      // After each success the search starts again from tb[0], so earlier rules in tb[] always
      // take priority.
      for(j=0; j<tb.length; j++) {
        // jprec is a position in tb[], not a rule code. With tb_niv0 or tb_niv1, positions 0 and 1
        // hold rules 1 and 2.
        bf = chercher(J1, tb[j], affich, jprec);
        if (bf) {
          jprec = j;
          break;
        }
      }
      
      if (!bf) { // il n'y a plus de règle applicable.
        break;
      }
      else { // il y a une règle applicable
        nombre += 1; // ... elle a réussi
        // The state is checked after every single rule application, so a contradiction stops the
        // loop at once.
        if (!stop_inco.equals("")) code = 'F';
        else if (J1.est_solution()) code = 'S'; 
      }
    }
    
    return code;
  }
    

  static boolean chercher(Jeu J, int itype, boolean affich, int j) throws Exception {
    // Aller chercher une règle de résolution applicable du type itype, 
    // sur la grille J.
    // Si "affich" = true alors afficher certains messages qui donnent des 
    // indications sur le travail fait par la règle de résolution en 
    // question.
    // Le paramètre j est l'indice dans tb[] de la règle appliquée 
    // précédemment (-1 si aucune) ; il ne sert qu'à l'affichage.
    
    if (itype==1) return chercher_1(J,affich,j);
    else if (itype==2) return chercher_2(J,affich,j);
    else if (itype==11) return chercher_11(J,affich);
    else return false;
  }


  static boolean chercher_1(Jeu J, boolean affich, int j) throws Exception {
  // singles nus (case à un seul candidat)
    boolean bf=false;
    int ib, ic;
    String msg;
    
    
    for(ib=1; ib<=U.dim2; ib++) {
      if (J.cell[ib].nbCandid != 1) continue;
      ic = J.cell[ib].firstCandid();
      // Only the first single is placed per call. The caller re-checks the grid before the next
      // one.
      J.valider(ib,ic);
      bf = true; 
      if (affich) {
        msg = ic + J.cell[ib].nom();
        // The line is continued when the previous success came from position 0 or 1 of tb[].
        if (j!=-1 && j<= 1) X.print(", " + conv(msg));
        else X.print("\nSingle(s): "  + conv(msg));
      }
      break;
    }
    
    return bf;
  }

  
  static boolean chercher_2(Jeu J, boolean affich, int j) throws Exception {
  // singles cachés (candidat présent dans une seule case de la région)
    int ir, id, ib;
    boolean bf=false;
    String msg;
    
    for(ir=1; ir<U.region.length; ir++) 
      for(id=1; id<=U.dim; id++) {
        if (J.nbCandid[ir][id] != 1) continue;
        ib = U.region[ir].firstCell(J,id);
        J.valider(ib,id);
        bf = true;
        if (affich) {
          msg = id + J.cell[ib].nom();
          if (j!=-1 && j<= 1) X.print(", " + conv(msg));
          else X.print("\nSingle(s): "  + conv(msg));
        }
        return bf;
      }
      
    return bf;
  }
  
  
  static boolean chercher_11(Jeu J, boolean affich) throws Exception {
    // BOX / LINE 
    int ir, ircom, id, k;
    boolean bf=false;
    int nbcell; // nombre de cases de la région contenant le candidat
    int tbcell[]; // cases de la région contenant le candidat
    String msg;
    
    for(ir=1; ir<U.region.length; ir++) 
      for(id=1; id<=U.dim; id++) {
        nbcell = J.nbCandid[ir][id];
        // With 3x3 blocks, a line and a block share at most 3 cells. So only counts of 2 or 3 can
        // lie inside one intersection.
        if (nbcell != 2 && nbcell != 3) continue;
        tbcell = U.region[ir].tabCell(J,id);
        // A line or column looks for a common block. A block looks for a common line, then a
        // common column.
        if (U.region[ir].type == 'L' 
                  || U.region[ir].type == 'C')
          ircom = bloc_contenant(J,tbcell);
        else {
          ircom = ligne_contenant(J,tbcell);
          if (ircom==-1) ircom = colonne_contenant(J,tbcell);
        }
        if (ircom == -1) continue; // pas de région commune
        // Equal counts mean every occurrence in the common region is already in tbcell, so nothing
        // would be removed.
        if (J.nbCandid[ircom][id] == nbcell) continue; // pas d'élimination
        // suppress is primed only in display mode. set_suppr() below needs it non-null.
        if (affich) suppress = "";
        J.supprimer(id, U.region[ircom].nocell, tbcell);
        bf = true;
        
          if (affich) {
            msg = id + U.region[ir].nom 
                           + U.region[ircom].nom;
            X.print("\nBox/line: " + conv(msg) + " => ");
            set_suppr();
            for(k=0; k<suppr.length; k++) 
              X.print(" -" + conv(suppr[k]%10 
                                    + Cellule.nom(suppr[k]/10)));
          }
          
          
        return bf;
      }
      
    return bf;
  }
  
  
  static int ligne_contenant(Jeu J, int tbcell[]) throws Exception {
  // Retourner le n° de ligne contenant toutes les cases de tbcell[]
  // ou -1.
    int i, ln;
    
    // Precondition: tbcell has at least one cell. noregion[1] is used as the row, [2] as the
    // column and [3] as the block.
    ln = J.cell[tbcell[0]].noregion[1];
    for(i=1; i<tbcell.length; i++) 
      if (J.cell[tbcell[i]].noregion[1] != ln) return -1;
    return ln;
  }  
  
  
  static int colonne_contenant(Jeu J, int tbcell[]) throws Exception {
  // Retourner le n° de la colonne contenant toutes les cases de tbcell[]
  // ou -1.
    int i, col;
    
    col = J.cell[tbcell[0]].noregion[2];
    for(i=1; i<tbcell.length; i++) 
      if (J.cell[tbcell[i]].noregion[2] != col) return -1;
    return col;
  }  
  
  
  static int bloc_contenant(Jeu J, int tbcell[]) throws Exception {
  // Retourner le n° de bloc contenant toutes les cases de tbcell[]
  // ou -1.
    int i, bl;
    
    bl = J.cell[tbcell[0]].noregion[3];
    for(i=1; i<tbcell.length; i++) 
      if (J.cell[tbcell[i]].noregion[3] != bl) return -1;
    return bl;
  }  
  
    
   // Convertir les caractères L, C, B d'une chaîne en r, c, b.
  static String conv(String S) throws Exception {
    // Only letters are replaced. Digits such as candidate values are left unchanged.
    return S.replaceAll("L","r").replaceAll("C","c").replaceAll("B","b");
  }
  
  
  
  
}
