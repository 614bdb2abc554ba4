package SHC;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Searches for a set of singles that, validated together with code_cible, produces a
 * contradiction. The sets grow one level at a time. buffer1, buffer2, cle1, cle2, JE and JE2 must
 * be allocated before use.
 */
public class RLC {
    static short code_cible; // code cible
    static int nivmax; // niveau max
    static int nbtumax; // nb tuples max
    static int[] nbtu; // nb tuples par niveau
    static int[] nbdoub; // nb tuples doublons par niveau
    static int nbtumax_eff; // nb tuples max calcules
    static boolean buffer_sature;
    static short[] tuple; // le tuple en cours de traitement
    static int cle; // sa cle hashcode
    static int[] dp = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000 };
    static short[][] buffer1;
    static short[][] buffer2;
    static int[] cle1;
    static int[] cle2;
    static Jeu JE, JE2;

    /**
     * Returns the first contradictory tuple found. It returns null when none appears within nivmax
     * levels, or when the nbtumax cap is hit, in which case buffer_sature is true.
     */
    static short[] tuple_ctr(Jeu j, short code, int nivmax0, int nbtumax0) throws Exception {
        short[] r = null;

        code_cible = code;
        nivmax = nivmax0;
        nbtumax = nbtumax0;
        // liste de chaines
        short[][] buffer1 = RLC.buffer1;
        short[][] buffer2 = RLC.buffer2;
        int[] cle1 = RLC.cle1;
        int[] cle2 = RLC.cle2;
        // les compteurs
        nbtu = new int[nivmax + 1]; // nb tuples par niveau
        nbdoub = new int[nivmax + 1]; // nb tuples doublons
        tuple = new short[nivmax + 1]; // le tuple en cours
        nbtumax_eff = 0;
        buffer_sature = false;
        // nb de tuple par niveau
        for (int n = 0; n <= nivmax; n++) {
            nbtu[n] = nbdoub[n] = 0;
        }
        // on traite tous les niveaux
        for (int n = 0; n <= nivmax; n++) {
            // Level n reads level n-1 from buffer1 and writes into buffer2. Swapping from level 2
            // on makes the newest level the one read next. Only the local references swap; the
            // static fields keep their arrays.
            if (n >= 2) {
                // permutation des 2
                short[][] tmp1 = buffer2;
                buffer2 = buffer1;
                buffer1 = tmp1;
                int[] tmp2 = cle2;
                cle2 = cle1;
                cle1 = tmp2;
            }
            // on cree un nouveau niveau dans le buffer
            if (n == 0) {
                r = creer(j, buffer1, cle1);
                nbtumax_eff = Math.max(nbtumax_eff, nbtu[n]);
                if (r != null) {
                    return r;
                }
            } else {
                r = creer(j, n, buffer1, buffer2, cle1, cle2);
                nbtumax_eff = Math.max(nbtumax_eff, nbtu[n]);
                // buffer sature ou tuple contradictoire trouve
                if (buffer_sature || r != null) {
                    return r;
                }
            }
        }
        return r;
    }

    static short[] creer(Jeu j, short[][] buffer, int[] cle) throws Exception {
        // un tuple reduit a un membre
        nbtu[0] = 1;
        buffer[0][0] = code_cible;
        // A key is the sum of dp[digit-1] over a tuple's codes, counting each digit in its own
        // decimal place. For example, {235, 417} gives 10000 + 1000000. code%10 must be 1..9.
        cle[0] = dp[code_cible % 10 - 1];
        // je cumule les hypotheses
        Jeu.copier(j, JE);
        TB.stop_inco = "";
        // A level 0 result means code_cible alone already contradicts.
        appliquer(JE, buffer[0][0]);
        // excepte si tuple contradictoire
        if (!TB.stop_inco.equals("")) {
            // on compacte le tableau
            short[] tb = new short[1];
            tb[0] = buffer[0][0];
            return tb;
        }
        // on a rien trouve
        return null;
    }

    static short[] creer(Jeu j, int nb, short[][] buffer1, short[][] buffer2, int[] cle1, int[] cle2)
            throws Exception {

        // liste des singles possibles
        short[] ts;
        // index du tuple en cours
        int i;
        // index du single teste
        int k;
        // duplicate
        int trouve;
        // liste des tuples pour chaque hash_key
        // on stocke le num de tuple
        ArrayList<Integer> t;
        // table de hachage des cles
        Hashtable<Integer, ArrayList<Integer>> h = new Hashtable<Integer, ArrayList<Integer>>();

        // parcourir tous les tuples du niveau precedent
        for (i = 0; i < nbtu[nb - 1]; i++) {
            // rechercher les singles possibles apres application du tuple i
            ts = singles_possibles(j, buffer1[i], nb);
            // si pas de cas restant => rien a faire
            if (ts == null) {
                continue;
            }
            // on ajoute les tuples avec chaque single
            for (k = 0; k < ts.length; k++) {
                // le buffer est sature -> on arrete
                if (nbtu[nb] == nbtumax) {
                    buffer_sature = true;
                    return null;
                }
                // on cree le nouveau tuple
                for (int x = 0; x <= nb - 1; x++) {
                    tuple[x] = buffer1[i][x];
                }
                tuple[nb] = ts[k];
                // on calcule la cle du nouveau tuple
                cle = cle1[i] + dp[ts[k] % 10 - 1];
                // on verifie si c'est un doublon
                trouve = 0;
                // Tuples with the same digits share a key, so a key match only selects buffer
                // entries for the equiv check.
                t = h.get(cle);

                // la cle existe deja
                if (t != null) {
                    // verifier si on a deja cree ce tuple
                    // parcourir tous les membres de t pour trouver
                    // s'il n'y a pas de doublons
                    for (int m = 0; m < t.size(); m++) {
                        if (equiv(buffer2[t.get(m)], tuple, nb + 1)) {
                            trouve = 1;
                            break;
                        }
                    }
                    // c'est un duplicate on n'insere pas
                    if (trouve == 1) {
                        nbdoub[nb]++;
                    } else {
                        nbtu[nb]++;
                        // on recupere son indice
                        int m = nbtu[nb];
                        // on l'ajoute au buffer
                        copier(tuple, buffer2[m - 1], nb + 1);
                        // on memorise sa cle
                        cle2[m - 1] = cle;
                        // on le reference dans h
                        t.add(m - 1);
                        // on l'ajoute a h
                        h.put(cle, t);
                    }
                }
                else {
                    // c'est une nouvelle cle
                    nbtu[nb]++;
                    // on recupere son indice
                    int m = nbtu[nb];
                    // on l'ajoute au buffer
                    copier(tuple, buffer2[m - 1], nb + 1);
                    // on memorise sa cle
                    cle2[m - 1] = cle;
                    // nouvelle liste pour cette cle
                    t = new ArrayList<Integer>();
                    t.add(m - 1);
                    // on l'ajoute a h
                    h.put(cle, t);
                    }
                // Only new tuples are tested. JE still holds the game with tuple i applied by
                // singles_possibles, and JE2 adds the new single on a copy.
                if (trouve == 0) {
                    // on repart du jeu avec le tuple i applique
                    Jeu.copier(JE, JE2);
                    // on applique la derniere hypothese
                    TB.stop_inco = "";
                    appliquer(JE2, ts[k]);
                    // il y a une contradiction
                    if (!TB.stop_inco.equals("")) {
                        // on compacte le tableau
                        short[] tb = new short[nb + 1];
                        copier(tuple, tb, nb + 1);
                        return tb;
                    }
                }
            }// for k : parcourir tous les singles
        }// for i : parcourir tous les tuples du niveau precedent
         // on a rien trouve
        return null;
    }// creer

    static short[] singles_possibles(Jeu j, short[] buffer, int g) throws Exception {
        // on memorise dans un jeu les hypotheses
        Jeu.copier(j, JE);
        appliquer_tuple(JE, buffer, g);
        // rechercher les cas du probleme
        return chercher_cas(JE);
    }

    /**
     * Cell singles come first, then region singles not already found as cell singles.
     */
    static short[] chercher_cas(Jeu j) throws Exception {
        // stockage des integers en liste
        ArrayList<Integer> l1 = new ArrayList<Integer>();
        ArrayList<Integer> l2 = new ArrayList<Integer>();
        // index dans les listes
        int i;

        chercher_1(j, l1);
        chercher_2(j, l2);
        // la taille total
        int gt = l1.size() + l2.size();
        // rien a ajouter
        if (gt == 0) {
            return null;
        }
        // transferer les differentes listes dans le tuple gagnant
        short[] rs = new short[gt];
        // on ajoute les differents tableaux
        int r = 0;
        // on ajoute les single rank 1
        for (i = 0; i < l1.size(); i++) {
            rs[r++] = (short) l1.get(i).intValue();
        }
        // on ajoute les single rank 2
        for (i = 0; i < l2.size(); i++) {
            rs[r++] = (short) l2.get(i).intValue();
        }
        return rs;
    }

    static void chercher_1(Jeu JEU, ArrayList<Integer> buffer) throws Exception {
        // cellules ne contenant plus qu'un candidat
        for (int ncell = 1; ncell <= U.dim2; ncell++) {
            if (JEU.cell[ncell].nbCandid == 1) {
                buffer.add(ncell * 10 + JEU.cell[ncell].firstCandid());
            }
        }
    }
    static void chercher_2(Jeu JEU, ArrayList<Integer> buffer) throws Exception {
        Region XR;
        Cellule XC;
        int ncell;
        int num_cand;
        // valeurs n'ayant plus qu'un candidat dans une region
        for (int u = 1; u < U.region.length; u++) {
            for (int d = 1; d <= U.dim; d++) {
                if (JEU.nbCandid[u][d] == 1) {
                    XR = U.region[u];
                    // on recupere la cellule a qui appartient le single
                    ncell = XR.firstCell(JEU, d);
                    num_cand = ncell * 10 + d;
                    XC = JEU.cell[ncell];
                    // on verifie s'il ne reste qu'un
                    // seul candidat dans sa cellule
                    // car sinon il est deja trouve par chercher_1
                    if ((XC.nbCandid == 1) || buffer.contains(num_cand)) {
                        continue;
                    }
                    buffer.add(num_cand);
                }
            }
        }
    }

    static void copier(short[] b1, short[] b2, int l) throws Exception {
        for (int i = 0; i < l; i++) {
            b2[i] = b1[i];
        }
    }

    /**
     * Order-insensitive: true when every one of tuple1's first l codes appears among tuple2's
     * first l.
     */
    static boolean equiv(short[] tuple1, short[] tuple2, int l) throws Exception {
        // l'un des membres de tuple1 n'est pas dans tuple2
        // donc ces 2 tuples ne sont pas equivalents
        for (int i = 0; i < l; i++) {
            boolean trouve = false;
            for (int j = 0; j < l; j++) {
                if (tuple1[i] == tuple2[j]) {
                    trouve = true;
                    break;
                }
            }
            if (!trouve) {
                return false;
            }
        }
        return true;
    }

    /**
     * Code c is ncell*10+d; for example, 237 validates cell 23 with 7.
     */
    static void appliquer(Jeu j, short c) throws Exception {
        int ncell = c / 10;
        int d = c % 10;
        j.valider(ncell, d);
    }

    static void appliquer_tuple(Jeu j, short[] t, int l) throws Exception {
        for (int i = 0; i < l; i++) {
            appliquer(j, t[i]);
        }
    }

    /**
     * Prints only levels nivmax-1 and nivmax.
     */
    static void afficher_bilan(int nivmax) throws Exception {
        // affichage des tuples
        X.print("\n*** Bilan detaille:");
        for (int n = nivmax - 1; n <= nivmax; n++) {
            X.print("\nNiveau " + n + " nb tuples = " + nbtu[n] + " nb doublons = " + nbdoub[n]);
        }
    }
}
