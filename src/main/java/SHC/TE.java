package SHC;

public class TE { // essais & erreurs

  static int profmax, nbtumax_eff1, nbtumax_eff2;
  static boolean afficher;
  /**
   * Each depth uses its own scratch grid (J1 for depth 1, J2 for 2, J3 for 3, J0 for TE0). Nested
   * calls must never share one, or an inner copy would overwrite the outer trial.
   */
  static Jeu J1, J2, J3, J0;


  static char f(Jeu J, int prof, int tb[], int typ, int nbtumax, 
    boolean verb) throws Exception {
  // Essais & erreurs sur la grille J, jusqu'à la profondeur prof.
  // tb[] : tableau de règles de résolution.
  // typ = 0 --> n'appliquer que les règles de tb[], sinon appliquer Braid.
  // Si verb = true alors afficher les candidats éliminés par T&E au 
  // niveau le plus haut (profmax).
  // Retourner 'S' si une solution a été trouvée, 'F' si la grille est 
  // impossible, 'I' dans les autres cas.
  
    char code='I';

    profmax = prof;
    afficher = verb;
    nbtumax_eff2 = nbtumax_eff1 = 0;
    // maxima des valeurs Braid.nbtumax_eff1 et Braid.nbtumax_eff2 
    // rencontrées pendant le calcul.

    if (profmax == 1) code = TE1(J,tb,typ,nbtumax,0,0);
    else if (profmax == 2) code = TE2(J,tb,typ,nbtumax,0,0);
    else code = TE3(J,tb,typ,nbtumax);

    return code;
  }
  
  
  static char TE1(Jeu J, int tb[], int typ, int nbtumax, int igrid, int iclass) 
                          throws Exception {
    // essai & erreur de prof 1
    // Si igrid # 0 alors c'est le candidat assumé par le niveau 2.
    
    int ir=0, ic=0; // dernier candidat testé
    char code;
      
    // Each pass applies the rules and then scans for one candidate whose assumption gives 'F'. It
    // removes that candidate and loops. It returns 'I' after a full scan with no removal.
    while (true) {
    
      if (profmax==1) code 
        = appliquer_regles_resolution(J,tb,typ,nbtumax,igrid,iclass,afficher);
      else code = appliquer_regles_resolution(J,tb,typ,nbtumax,igrid,iclass,false);
      if (code == 'S' || code == 'F') break ;
        
      boolean bf = false;
      // ir and ic keep the last tested candidate across passes, so each scan is started from
      // there.
      for(int a : J.candid_apres(ir,ic)) {
        ir = a/10;  ic = a%10; 
        // Candidates are skipped only at the outermost depth. A candidate of the solution cannot
        // end in a contradiction.
        if (profmax==1) 
            if (J.cell[ir].candidat[ic].sol) continue; // candidat de la solution
        if (typ >= 7) { // filtre préalable par T&E de niveau 0
          Jeu.copier(J,J1);
          // TE0 modifies J1, so J is copied again before the real test.
          if (TE0(J1,ir,ic) != 'F') continue; 
            // ... ne tester ce candidat que s'il mène à une contradiction 
            // au niveau 0.
        }
        
        Jeu.copier(J,J1); // avant assumer ce candidat, mettre J en J1.
        code = appliquer_regles_resolution(J1,tb,typ,nbtumax,ir,ic,false);
        if (code == 'F') {
          bf = true;
          if (afficher) 
          if (profmax == 1) X.print(
            "\n  Candidate leading to a T&E contradiction => -" 
                + TB.conv(ic + J.cell[ir].nom()));
          // supprimer ce candidat du jeu actuel
          J.supprimer(ir,ic);
          break;
        }
          
      }
      
      if (!bf) return 'I'; // sortie de la procédure

    } // while
    
    return code;
  }
  
  
  static char TE2(Jeu J, int tb[], int typ, int nbtumax, int igrid, int iclass) 
                          throws Exception {
    // essai & erreur de prof 2
    // Si igrid # 0 alors c'est le candidat assumé par le niveau 3.
    
    
    int ir=0, ic=0; // dernier candidat testé
    char code;
      
    while (true) {
    
      if (profmax==2) code 
        = appliquer_regles_resolution(J,tb,typ,nbtumax,igrid,iclass,afficher);
      else code = appliquer_regles_resolution(J,tb,typ,nbtumax,igrid,iclass,false);
      if (code == 'S' || code == 'F') break ;
        
      boolean bf = false;
      for(int a : J.candid_apres(ir,ic)) {
        ir = a/10;  ic = a%10; 
        if (profmax==2) 
            if (J.cell[ir].candidat[ic].sol) continue; // candidat de la solution
        
        Jeu.copier(J,J2); // avant assumer ce candidat, mettre J en J2.
        // TE1 receives the assumption as igrid/iclass and applies it on J2. It uses J1 for its own
        // trials, so J2 stays intact.
        code = TE1(J2,tb,typ,nbtumax,ir,ic);
        if (code == 'F') {
          bf = true;
          if (afficher) 
          if (profmax == 2) X.print(
            "\n  Candidate leading to a T&E contradiction => -" 
                + TB.conv(ic + J.cell[ir].nom()));
          // supprimer ce candidat du jeu actuel
          J.supprimer(ir,ic);
          break;
        }
          
      }
      
      if (!bf) return 'I'; // sortie de la procédure

    } // while
    
    return code;
  }
  
  
  static char TE3(Jeu J, int tb[], int typ, int nbtumax)  throws Exception {
    // essai & erreur de prof 3 
    
    int ir=0, ic=0; // dernier candidat testé
    char code;
      
    while (true) {
    
      if (profmax==3) code 
        = appliquer_regles_resolution(J,tb,typ,nbtumax,0,0,afficher);
      else code = appliquer_regles_resolution(J,tb,typ,nbtumax,0,0,false);
      if (code == 'S' || code == 'F') break ;
        
      boolean bf = false;
      for(int a : J.candid_apres(ir,ic)) {
        ir = a/10;  ic = a%10; 
        if (profmax==3) 
            if (J.cell[ir].candidat[ic].sol) continue; // candidat de la solution
        
        Jeu.copier(J,J3); // avant assumer ce candidat, mettre J en J3.
        code = TE2(J3,tb,typ,nbtumax,ir,ic);
        if (code == 'F') {
          bf = true;
          if (afficher) 
          if (profmax == 3) X.print(
            "\n  Candidate leading to a T&E contradiction => -" 
                + TB.conv(ic + J.cell[ir].nom()));
          // supprimer ce candidat du jeu actuel
          J.supprimer(ir,ic);
          break;
        }
          
      }
      
      if (!bf) return 'I'; // sortie de la procédure

    } // while
    
    return code;
  }
  
  
  static char appliquer_regles_resolution(Jeu J, int tb[], int typ, int nbtumax, 
              int igrid, int iclass, boolean affich) throws Exception {
  // tb[] : tableau de règles de résolution.
  // typ = 0 --> n'appliquer que les règles de tb[], sinon appliquer Braid.
  // Si affich = true alors afficher les messages de suivi du calcul.
  // Le dernier candidat assumé est le candidat igrid-iclass.
    char code;
    
    if (typ != 0) {
      code = Braid.appliquer(J,tb,typ,nbtumax,igrid,iclass,affich);
      // These keep the largest values seen over all calls, because Braid overwrites its own
      // counters on each call.
      nbtumax_eff1 = Math.max(nbtumax_eff1, Braid.nbtumax_eff1);
      nbtumax_eff2 = Math.max(nbtumax_eff2, Braid.nbtumax_eff2);
    }
    else {
      code = TB.appliquer(J,tb,igrid,iclass,affich);
    }
    
    return code;
  }
 

 static char TE0(Jeu J, int igrid, int iclass) throws Exception {
 // essai & erreur de prof 0 (avec les règles de résolution de tb_niv0)
 // Le candidat assumé au départ est le candidat igrid-iclass.
    int ir, ic;
    char code;
      
    ir = 0; ic = 0;
    
    while (true) {
    
      code = TB.appliquer(J,TB.tb_niv0,igrid,iclass,false); 
              // ... en assumant le candidat (igrid,iclass)
      if (code == 'S' || code == 'F') break ;
        
      // In this method the meaning is reversed: bf stays true when no candidate was removed.
      boolean bf = true;
      for(int a : J.candid_apres(ir,ic)) {
        ir = a/10;  ic = a%10;
        Jeu.copier(J,J0); // avant, mettre J en un jeu à modifier
             // ... par assumer un candidat et valider avec en niveau 0.
        if (TB.appliquer(J0,TB.tb_niv0,ir,ic,false) == 'F') {
          J.supprimer(ir,ic); 
          bf = false; break;
        }
      }
      
      if (bf) return 'I'; // sortie de la procédure

    } // while
    
    return code; 
  }


}
