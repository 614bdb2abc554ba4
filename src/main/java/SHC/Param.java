package SHC;

/**
 * Static fields initialise in textual order, so alphabet_min must stay declared before the fields
 * built from it. The allowed characters include digits 1 to 9 only, not '0' or '.'.
 */
public class Param {
    // version du programme
    static String version = "6.2";

    // pour les chaines
    // ne pas toucher
    static int B_max_length = 30;
    static int B_buffer_size = 1000000;
    static int BxB_max_length = 30;
    static int BxB_buffer_size = 1000000;
    static int BxBB_max_length = 5;
    static int BxBB_buffer_size = 30000;

    static int B_ex_max_length = 10;
    static int BxB_ex_max_length = 14;
    static int BxBB_ex_max_length = 5;
    static int ex_buffer_size = 500000;
    
    // alphabet
    static String alphabet_min = "abcdefghijklmnopqrstuvwxyz";
    static String alphabet_maj = alphabet_min.toUpperCase();
    
   // liste des marqueurs de candidats
    static String marqueurs_candidats = alphabet_min + alphabet_maj
        + "#&@$(=+-*^%)_,;/";
    // liste des séparateurs de cellules  
    static   String separateurs_cellules = " |!:" ;  
    // liste des caracteres autorises
    static String caracteres_autorises = marqueurs_candidats +
    		separateurs_cellules +
    		"123456789";
}
