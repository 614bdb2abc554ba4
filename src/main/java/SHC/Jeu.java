package SHC;

/**
 * Cells are indexed 1..U.dim2 and slot 0 is unused. Regions 1..U.dim*3 index both counter tables,
 * and each cell's noregion[1..3] holds its row, column and block region.
 */
public class Jeu {
    Cellule cell[] = new Cellule[U.dim2 + 1]; // les cellules du jeu
    boolean valide[][]; // [r][k] : valeur k est deja acquise dans la region r
    int nbCandid[][]; // [r][k] : nombre de candidats k restants dans la region r
    
    Jeu() throws Exception {
	int r;
	
	// 1- on cree les cellules du jeu
	for (int num_cell = 1; num_cell <= U.dim2; num_cell++) {
	    cell[num_cell] = new Cellule();
	}
	// 2- on cree les compteurs de cases candidates
	valide = new boolean[U.dim * 3 + 1][U.dim + 1];
	nbCandid = new int[U.dim * 3 + 1][U.dim + 1];
	// 3- on numerote les regions de la cellule
	for (r = 1; r < U.region.length; r++) {
	    // les lignes
	    if (U.region[r].type == 'L') {
		for (int j = 0; j < U.dim; j++) {
		    int num_cell = U.region[r].nocell[j];
		    cell[num_cell].noregion[1] = r;
		}
	    }
	    // les colonnes
	    else if (U.region[r].type == 'C') {
		for (int j = 0; j < U.dim; j++) {
		    int num_cell = U.region[r].nocell[j];
		    cell[num_cell].noregion[2] = r;
		}
	    }
	    // les blocs
	    else if (U.region[r].type == 'B') {
		for (int j = 0; j < U.dim; j++) {
		    int num_cell = U.region[r].nocell[j];
		    cell[num_cell].noregion[3] = r;
		}
	    }
	}
    }
    
    /**
     * Rebuilds every counter from cell state alone. Call it after cells are changed directly.
     */
    void init_compteurs() throws Exception {
	// 0- on initialise les cellules du jeu
	for (int k = 1; k <= U.dim2; k++) {
	    cell[k].nbCandid = 0;
	}
	// 1- on remet a zero les compteurs de cases candidates
	for (int k = 1; k <= U.dim * 3; k++) {
	    for (int v = 1; v <= U.dim; v++) {
		valide[k][v] = false;
		nbCandid[k][v] = 0;
	    }
	}
	// 2- on recalcule les compteurs a partir des cellules
	for (int k = 1; k <= U.dim2; k++) {
	    Cellule x = cell[k];
	    int u, r;
	    int v_ = x.no_valide;
	    if (v_ != -1) // la cellule est valide
	    {
		for (r = 1; r <= 3; r++) {
		    u = x.noregion[r];
		    valide[u][v_] = true;
		}
	    } else // la cellule contient des cases candidates
	    {
		for (int v = x.firstCandid(); v != -1; v = x.nextCandid(v)) {
		    x.nbCandid += 1;
		    // on met a jour le compteur des candidats a la valeur v
		    for (r = 1; r <= 3; r++) {
			u = x.noregion[r];
			nbCandid[u][v] += 1;
		    }
		}// for v
	    }// if
	}// for
    }

    int nbCandid() throws Exception {
	// renvoie le nombre total de cases candidates dans le jeu
	int nb = 0;
	for (int k = 1; k <= U.dim2; k++) {
	    nb += cell[k].nbCandid;
	}
	return nb;
    }

    boolean est_solution() throws Exception {
	// verifie que toutes les cellules sont validees
	for (int k = 1; k <= U.dim2; k++) {
	    if (cell[k].no_valide == -1)
		return false;
	}
	return true;
    }
    
    /**
     * Unlike est_solution, this checks that each value 1..U.dim occurs exactly once per region.
     */
    boolean estSolution() throws Exception {
	// verifie que chaque valeur apparait une seule fois dans chaque region
	for (int ir = 1; ir < U.region.length; ir++) {
	    for (int d = 1; d <= U.dim; d++) {
		if (nbCellValide(U.region[ir].nocell, d) != 1)
		    return false;
	    }
	}
	return true;
    }

    /**
     * Entries equal to 0 in vtb are empty slots and are skipped.
     */
    int nbCell(int[] vtb, int d) throws Exception {
	// calcule le nb de cellules contenues dans le tableau vtb,
	// dont le candidat d existe
	int nb = 0;
	for (int i = 0; i < vtb.length; i++) {
	    if (vtb[i] == 0)
		continue;
	    if (cell[vtb[i]].candidat[d].existe)
		nb++;
	}
	return nb;
    }
       
    int nbCellValide(int[] vtb, int d) throws Exception {
	// calcule le nb de cellules contenues dans le tableau vtb,
	// dont la valeur est d
	int nb = 0;
	for (int i = 0; i < vtb.length; i++) {
	    if (vtb[i] == 0)
		continue;
	    if (cell[vtb[i]].no_valide == d)
		nb++;
	}
	return nb;
    }
    
    int nbCell(int[] vtb, int d1, int d2) throws Exception {
	// calcule le nb de cellules contenues dans le tableau vtb,
	// dont le candidat d1 ou d2 existe
	int nb = 0;
	for (int i = 0; i < vtb.length; i++) {
	    if (vtb[i] == 0)
		continue;
	    if (cell[vtb[i]].candidat[d1].existe || cell[vtb[i]].candidat[d2].existe)
		nb++;
	}
	return nb;
    }

    /**
     * Order matters here. no_valide and valide are set before the removals, so supprimer reports
     * neither this cell as empty nor value v as missing from its regions.
     */
    void valider(int nº, int v) throws Exception {
	int r, u;
	// on valide la cellule nº avec la valeur v
	Cellule x = cell[nº];
	x.no_valide = v;
	// on met a jour le compteur des valeurs
	for (r = 1; r <= 3; r++) {
	    u = x.noregion[r];
	    valide[u][v] = true;
	}
	// on supprime les candidats
	for (int k = x.firstCandid(); k != -1; k = x.nextCandid(k)) {
	    supprimer(nº, k);
	}
	// on supprime les autres cases avec la valeur v
	for (r = 1; r <= 3; r++)
	    supprimer(v, U.region[x.noregion[r]].nocell, null);
    }

    /**
     * Does nothing unless the candidate still exists, so repeated removals are harmless. When
     * TB.suppress is non-null, it logs nº*10+v; for example, cell 23 value 5 gives 235.
     */
    void supprimer(int nº, int v) throws Exception {
	int r, u;
	Cellule x = cell[nº];
	if (x.candidat[v].existe) {
	    // on met a jour la cellule
	    x.candidat[v].existe = false;
	    if (TB.suppress != null)
		TB.suppress += (nº * 10 + v) + ",";
	    cell[nº].nbCandid -= 1;
	    // on met a jour le compteur des candidats
	    for (r = 1; r <= 3; r++) {
		u = cell[nº].noregion[r];
		nbCandid[u][v] -= 1;
	    }
	    // la cellule est vide ?
	    if (cell[nº].no_valide == -1 && cell[nº].nbCandid == 0) {
		// Stops at the first contradiction and leaves its reason in TB.stop_inco. The remaining
		// regions are not checked.
		TB.stop_inco = cell[nº].nom() + " vide";
		return;
	    }
	    // une region est complétement vide ?
	    for (r = 1; r <= 3; r++) {
		u = cell[nº].noregion[r];
		if (valide[u][v] == false && nbCandid[u][v] == 0) {
		    TB.stop_inco = (v + U.region[u].nom + " vide");
		    return;
		}
	    }
	}
    }

    /**
     * exception, when non-null, lists cell numbers whose candidate v is kept.
     */
    void supprimer(int v, int[] vtb, int[] exception)
	    throws Exception {
	// parcourt le tableau vtb et supprime le
	// candidat de valeur v
	if (exception == null) {
	    for (int i = 0; i < vtb.length; i++) {
		if (vtb[i] == 0)
		    continue;
		if (!cell[vtb[i]].candidat[v].existe)
		    continue;
		supprimer(vtb[i], v);
	    }
	}// if exception==null
	else {
	    for (int i = 0; i < vtb.length; i++) {
		if (vtb[i] == 0)
		    continue;
		if (!cell[vtb[i]].candidat[v].existe)
		    continue;
		if (X.IN(vtb[i], exception))
		    continue;
		supprimer(vtb[i], v);
	    }
	}
    }

    /**
     * Tries each candidate on a fresh copy JE of this game. Each one for which TB.appliquer
     * returns 'F' is stored as TB.nombre*1000 + ncell*10 + d, and tx holds at most 1000 of them.
     */
    int[] chercher_cand_ctr() throws Exception {
	// renvoie la liste des candidats contradictoires :
	// ceux qui generent une contradiction
	// a la fin de l'application de toutes les basic rules
	int nb = 0;
	int[] tx = new int[1000];
	Jeu JE = new Jeu();
	// on balaie les cellules
	for (int ncell = 1; ncell <= U.dim2; ncell++) {
	    if (cell[ncell].no_valide != -1) {
		continue;
	    }
	    // on balaie toutes les valeurs candidates
	    for (int d = cell[ncell].firstCandid(); d != -1; d = cell[ncell].nextCandid(d)) {
		Jeu.copier(this, JE);
		if (TB.appliquer(JE, TB.tb_niv0, ncell, d, false) == 'F') {
		    tx[nb] = (TB.nombre * 1000) + (ncell * 10) + d;
		    nb++;
		}
	    }
	}
	if (nb == 0) {
	    return null;
	}
	int[] v1 = new int[nb];
	for (int i = 0; i < nb; i++) {
	    v1[i] = tx[i];
	}
	// on trie les candidats selon leur nombre
	X.trier(v1);
	// on ne garde que les cases candidates
	for (int i = 0; i < nb; i++) {
	    // For example, nombre 3, cell 45, value 7 gives 3457: it is sorted by nombre, then trimmed
	    // to 457. ncell*10+d stays below 1000.
	    v1[i] = v1[i] % 1000;
	}
	return v1;
    }

    /**
     * Works on a copy and returns 0, 1, or 2 for more than one solution. Only a unique solution
     * rewrites the sol flags, setting true just the candidate matching the solution in each cell.
     */
    int calcul_sol() throws Exception {
	Jeu JE = new Jeu();
	// copier le jeu courant dans JE
	Jeu.copier(this, JE);
	// on cherche au plus 2 solutions
	int nbsol = DFS.f(JE, 2, false);
	if (nbsol == 1) {
	    // on debarrasse tous les candidats du monopole de sol
	    for (int ncell = 1; ncell <= U.dim2; ncell++) {
		if (cell[ncell].no_valide != -1) {
		    continue;
		}
		for (int d = cell[ncell].firstCandid(); d != -1; d = cell[ncell].nextCandid(d)) {
		    cell[ncell].candidat[d].sol = false;
		}
	    }
	    for (int ncell = 1; ncell <= U.dim2; ncell++) {
		int d = JE.cell[ncell].no_valide;
		cell[ncell].candidat[d].sol = true;
	    }
	    return 1;
	} else if (nbsol == 0)
	    return 0;
	else
	    // plus de 1 solution
	    return 2;
    }

    /**
     * Codes are ncell*10+k in increasing order. The result starts at the first code above
     * nc0*10+k0 and wraps around; with none above, it starts at the beginning. For example,
     * [112,115,237] after 115 gives [237,112,115].
     */
    int[] candid_apres(int nc0, int k0) throws Exception {
	int k;
	// renvoie la liste des candidats dans le jeu
	// apres la case nc0 * 10 + k0
	int nb = nbCandid();
	// The array size relies on each cell's nbCandid matching its listed candidates.
	int[] vtb = new int[nb];
	int[] vtb2 = new int[nb];
	// on recupere toutes les cases candidates
	int n = 0;
	for (int ncell = 1; ncell <= U.dim2; ncell++) {
	    if (cell[ncell].no_valide != -1) {
		continue;
	    }
	    for (k = cell[ncell].firstCandid(); k != -1; k = cell[ncell].nextCandid(k)) {
		vtb[n] = ncell * 10 + k;
		n++;
	    }
	}
	// nc0 = k0 = 0 means no rotation.
	if (nc0 == 0 && k0 == 0) {
	    return vtb;
	}
	// on cherche le numero n0 apres nc0 * 10 + k0
	int n0 = 0;
	int cc0 = nc0 * 10 + k0;
	for (int i = 0; i < vtb.length; i++) {
	    if (vtb[i] > cc0) {
		n0 = i;
		break;
	    }
	}
	// on balaie avec la permutation circulaire
	n = 0;
	for (int i = n0; i <= n0 + nb - 1; i++) {
	    vtb2[n] = vtb[i % nb];
	    n++;
	}
	return vtb2;
    }

    void afficher_81() throws Exception {
	// affiche une ligne de chiffres : les cases validees
	String s = "";
	for (int i = 1; i <= U.dim2; i++) {
	    int v = cell[i].no_valide;
	    if (v != -1) {
		s += v;
	    } else {
		s += ".";
	    }
	}
	X.print("\n" + s);
    }

    void afficher_rs() throws Exception {
	// on calcule la longueur max de candidats
	int nbCandid_max = 1;
	for (int c = 1; c <= U.dim2; c++) {
	    Cellule xc = cell[c];
	    if (xc.no_valide != -1) {
		continue;
	    }
	    nbCandid_max = Math.max(nbCandid_max, xc.nbCandid);
	}
	// affichage
	X.print("\n|" + X.concat("-", (2 + U.dim1 * (nbCandid_max + 1)) * U.dim1 - 1) + "|");
	for (int i = 1; i <= U.dim; i++) {
	    X.print("\n| ");
	    for (int j = 1; j <= U.dim; j++) {
		int c = (i - 1) * U.dim + j;
		Cellule xc = cell[c];
		int v = xc.no_valide;
		if (v != -1) {
		    X.print(v + X.concat(" ", nbCandid_max - 1) + " ");
		} else {
		    int tb[] = xc.tabCandid();
		    for (int k = 0; k < tb.length; k++) {
			X.print(tb[k]);
		    }
		    X.print(X.concat(" ", nbCandid_max - tb.length) + " ");
		}
		if (j % U.dim1 == 0) {
		    X.print("| ");
		}
	    }
	    if (i % U.dim1 == 0) {
		X.print("\n|" + X.concat("-", (2 + U.dim1 * (nbCandid_max + 1)) * U.dim1 - 1) + "|");
	    }
	}
    }

    /**
     * 81 cells times 9 values. Cell k value d goes to slot (k-1)*9+d-1; for example, cell 2 value
     * 4 is slot 12.
     */
    void afficher_rs_729() throws Exception {
	String tb[] = new String[729];
	// on construit la liste des 729 cases candidates ou validees
	for (int k = 1; k <= U.dim2; k++) {
	    for (int d = 1; d <= U.dim; d++) {
		int p = (k - 1) * U.dim + d - 1;
		if (cell[k].candidat[d].existe) {
		    tb[p] = d + "";
		} else {
		    tb[p] = ".";
		}
	    }
	    // A validated value is written into its slot anyway, since valider removed it as a
	    // candidate.
	    int v = cell[k].no_valide;
	    if (v != -1) {
		tb[(k - 1) * U.dim + v - 1] = v + "";
	    }
	}
	X.print("\n");
	for (int k = 0; k < tb.length; k++) {
	    X.print(tb[k]);
	}
    }

    /**
     * j2 must already be constructed, because region numbering in noregion is not copied.
     */
    static void copier(Jeu j1, Jeu j2) throws Exception {
	for (int k = 1; k <= U.dim2; k++) {
	    Cellule.copier(j1.cell[k], j2.cell[k]);
	}
	// on recopie le compteur des valeurs valides
	for (int k = 1; k <= U.dim * 3; k++) {
	    for (int d = 1; d <= U.dim; d++) {
		j2.valide[k][d] = j1.valide[k][d];
		j2.nbCandid[k][d] = j1.nbCandid[k][d];
	    }
	}
    }
}
