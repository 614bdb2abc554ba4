/*
 * Entry point that reads the command line, decides how puzzles will be rated and hands the work to
 * one of the rating classes. main checks the options, fixes the rating category and variant, then
 * picks exactly one input mode: a single -puzzle string, an -input/-output file pair, or the
 * bundled example files. The chosen settings are stored in static fields that later stages read:
 * max_length, buffer_size, erase, max_time and auto_end. After printing the run conditions, main
 * allocates the RLC buffers for every category except TE-depth and dispatches to the matching
 * un_seul or plusieurs method.
 */
package SHC;

public class U {

  /**
   * dim2 is the number of cells, dim*dim (9*9 = 81), and dim1 is the side of a block.
   */
  static int dim=9, dim1=3, dim2=81; //dim1 = racine de dim
  static Region region[];
  /**
   * Set by every cvi call, so it must be read right after that call, before the next one.
   */
  static boolean erreur;
  /**
   * max_length and buffer_size size the RLC buffers; max_time stays -1 unless -max-time gives a
   * positive value.
   */
  static int max_length, buffer_size, max_time; // max_time en minutes
  static boolean erase, auto_end, pb_buffer;
  
    

  public static void main(String[] args)  {

    try {
    
      String tb_options[] = {"-examples","-puzzle","-input","-output", 
              "-max-length","-buffer-size","-erase","-max-time","-auto-end"}, 
         tb_cat[] = {"TE-depth","B","BxB","BxBB"},
         tb_var[] = {"sudoku","sukaku"},
         variant = tb_var[0];
      String puzzle = "";
      String category="", inputFile="input.txt", outputFile="output.txt";
      boolean puzzle_only; 
      int nb=1;
      
      // Defaults before parsing: the output is emptied, there is no time limit, and the program
      // ends without waiting for a key.
      erase = true;  max_time = -1;  auto_end = true;

      Region.initRegions();
      
      // quitter never returns, so args[0] is only read once at least one argument exists.
      if (args.length == 0) quitter("SYNTAX ERROR: missing parameter(s).");
      if (args[0].equals("version")) 
        quitter("\n*** SHC version " + Param.version + " ***\n");
      verifier_options(args,tb_options);
      
      category = args[0];
      if (!X.IN(category,tb_cat)) 
        quitter("SYNTAX ERROR: " + category  
                   + "  is not a valid rating category.");
      
      // A variant is only recognised in second position; otherwise it stays "sudoku".
      if (args.length >= 2 && X.IN(args[1],tb_var)) variant = args[1];
      
      if (X.index("-puzzle",args) != -1) {
        puzzle_only = true;
        nb = X.index("-puzzle",args);
        // The value must exist and must not itself be an option; for example, "B -puzzle -erase"
        // stops here.
        if (!(nb + 1 <= args.length-1 
                      && !X.IN(args[nb+1],tb_options) )) 
            quitter("SYNTAX ERROR: missing value of -puzzle parameter.");
        puzzle = args[nb+1];
        lire_param_tech(puzzle_only,category,args,tb_options);
      }  
      else if (X.index("-input",args) != -1 
                  || X.index("-output",args) != -1) {
        puzzle_only = false;
        // The else binds to the inner if, so a present -input with no usable value quits, while an
        // absent -input keeps the default file name.
        if ((nb = X.index("-input",args)) != -1) 
          if (nb + 1 <= args.length-1 
                      && !X.IN(args[nb+1],tb_options) )
          inputFile = args[nb+1];  
          else quitter("SYNTAX ERROR: missing value of -input parameter.");
        if ((nb = X.index("-output",args)) != -1) 
          if (nb + 1 <= args.length-1 
                      && !X.IN(args[nb+1],tb_options) )
          outputFile = args[nb+1];  
          else quitter("SYNTAX ERROR: missing value of -output parameter.");
        lire_param_tech(puzzle_only,category,args,tb_options);
      }  
      else {
        puzzle_only = false;
        if (X.index("-examples",args) != -1) {
          String vers = category;  
              // à appliquer sur les fichiers d'exemples
          X.print("\nWARNING: with -examples option" 
                + ", all parameters other than rating category" 
                + " and  -auto-end  will be ignored.");
          // The example files for TE-depth use the prefix "TE".
          if (category.equals("TE-depth")) vers = "TE";
          inputFile = "/examples/" + vers + "-input.txt";
          // The /examples/ path is tried first; if that input file does not exist, both files are
          // taken from the relative examples/ folder.
          if (Fic.exists(inputFile)) 
            outputFile = "/examples/" + vers + "-output.txt";
          else {
            inputFile = "examples/" + vers + "-input.txt";
            outputFile = "examples/" + vers + "-output.txt";
          }
          if (vers.equals("B")) max_length = Param.B_ex_max_length;
          else if (vers.equals("BxB")) max_length = Param.BxB_ex_max_length;
          else max_length = Param.BxBB_ex_max_length;
          buffer_size = Param.ex_buffer_size;
          lire_auto_end(args,tb_options);
          // The variant is forced back to sudoku, even if one was given.
          variant = tb_var[0];
        }
        else lire_param_tech(false,category,args, tb_options); 
            // ... inputFile et outputFile par défauts.
      }                              
      
      X.print("\n\nSHC version " + Param.version 
                + " will run under the following conditions:");
      X.print("\n*******************************************************");
      X.print("\nRating category: " + category);
      if (!category.equals("TE-depth")) {
        X.print("\nmax-length = " + max_length);
        X.print("\nbuffer-size = " + buffer_size);
      }
      if (max_time != -1) 
        X.print("\nmax-time = " + max_time + " minutes");
      if (puzzle_only) { 
        X.print("\n\nRating only this " + variant + ":\n" + puzzle);
      }
      else {
        X.print("\nRating all " + variant + "s in this file: " 
            + inputFile);
        if (!Fic.exists(inputFile)) quitter("\nThis file does not exist.");
        X.print("\nOutput file: " + outputFile); 
        // This else belongs to Fic.exists: when the output file does not exist, erase becomes true
        // whatever -erase said.
        if (Fic.exists(outputFile)) 
          if (erase)
            X.print("\nThis output file already exists." 
                + " It will be emptied before writing.");
          else X.print("\nThis output file already exists." 
                + " The writing will be done following the existing data.");
        else {
          X.print("\nThis output file does not exist," 
                + " it will be created.");
          erase = true;
        }
      }
      
      // Each buffer holds buffer_size*max_length shorts, so large values can raise
      // OutOfMemoryError, which is caught below.
      if (!category.equals("TE-depth")) {
        RLC.buffer1 = new short[buffer_size][max_length];
        RLC.buffer2 = new short[buffer_size][max_length];
        RLC.cle1 = new int[buffer_size];  
        RLC.cle2 = new int[buffer_size];
        RLC.JE = new Jeu();
        RLC.JE2 = new Jeu();
      }
      
      if (puzzle_only) {
        if (category.equals("TE-depth")) 
                  Rating_TE_depth.un_seul(variant,puzzle,true);
        else if (category.equals("B")) 
                  Rating_inf_TE1.un_seul(variant,puzzle,true);
        else if (category.equals("BxB")) 
                  Rating_sup_TE1.un_seul(variant,puzzle,1,true);
        else if (category.equals("BxBB")) 
                  Rating_sup_TE1.un_seul(variant,puzzle,2,true);
      }
      else {
        if (category.equals("TE-depth")) 
              Rating_TE_depth.plusieurs(variant,inputFile,outputFile,erase);
        else if (category.equals("B")) 
              Rating_inf_TE1.plusieurs(variant,inputFile,outputFile,erase);
        else if (category.equals("BxB")) 
              Rating_sup_TE1.plusieurs(variant,inputFile,outputFile,1,erase);
        else if (category.equals("BxBB")) 
              Rating_sup_TE1.plusieurs(variant,inputFile,outputFile,2,erase);
      }
      
      // With auto_end true this only prints the message and main returns; otherwise it waits for
      // Enter and exits.
      quitter("Execution finished.",auto_end);

    }
    catch (OutOfMemoryError e) {
      // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
      e.printStackTrace();
      quitter("Insufficient memory.");
    }
    catch (Exception e) {
      e.printStackTrace();
      quitter("Execution aborted.");
    }
    
  } //main

  
  
  /**
   * Waits for Enter, then calls System.exit(0); every validation check relies on this call never
   * returning.
   */
  static void quitter(String message) {
      X.print("\n\n");
      X.saisir(message + "\nPress the enter key to exit.");
      System.exit(0);
  }
  

  /**
   * The parameter shadows the field of the same name; when it is true the message is only printed
   * and execution continues.
   */
  static void quitter(String message, boolean auto_end) {
    if (!auto_end) quitter(message);
    else X.print("\n\n" + message);
  }
  
  
  /**
   * erreur is reset on each call, so a successful parse clears any earlier failure.
   */
  static int cvi(String str) {
  // si marche pas alors mettre erreur à true et retourner 0.
    int k;
    
    try {
      erreur = false;
      k = Integer.parseInt(str);
    }
    catch (Exception e) {
      erreur = true;  k= 0;
    }
    
    return k;
  }
  

  static void verifier_options(String[] tb, String[] tb_options) 
                                  throws Exception {
  // ... pour vérifier rapidement la syntaxe des options
    int nb;
    int i, k=0, l=0;
    
    // Every argument starting with '-' and at least two characters long must be a known option, so
    // a negative number like "-5" is rejected here.
    for(i=0; i<tb.length; i++) 
      if (tb[i].charAt(0) == '-' && tb[i].length() >= 2)
        if (!X.IN(tb[i],tb_options)) 
          quitter("SYNTAX ERROR: " + tb[i]  
                          + "  is not a valid option.");
    
    // on ne peut choisir qu'entre certaines possibilités
    nb = X.index("-examples",tb);
    // k, l and i are 0/1 flags for -examples, -puzzle and the input/output pair; i can reach 2 and
    // is folded back to 1.
    if (nb == -1) k = 0; else k = 1; 
    nb = X.index("-puzzle",tb);
    if (nb == -1) l = 0; else l = 1; 
    nb = X.index("-input",tb);
    if (nb == -1) i = 0; else i = 1; 
    nb = X.index("-output",tb);
    if (nb == -1) i += 0; else i += 1; 
    if (i==2) i = 1;  k += l + i;
    // For example, -puzzle with -input gives k = 0+1+1 = 2 and quits, while -input with -output
    // gives 1 and passes.
    if (k >= 2) quitter("SYNTAX ERROR: none or only one possibility"
               + " must be present among the following three:"
                 +"\n -examples / -puzzle / -input -output");
  }
  
  
  static void lire_param_tech(boolean puzzle_only, String category, 
            String[] tb, String[] tb_options) 
                  throws Exception {
  // lire les paramètres techniques du programme

    int k, nb;

    // Category defaults are set first so that -max-length and -buffer-size can override them.
    if (!category.equals("TE-depth")) {
      if (category.equals("B")) {
        max_length = Param.B_max_length;
        buffer_size = Param.B_buffer_size;
      }
      else if (category.equals("BxB")) {
        max_length = Param.BxB_max_length;
        buffer_size = Param.BxB_buffer_size;
      }
      else if (category.equals("BxBB")) {
        max_length = Param.BxBB_max_length;
        buffer_size = Param.BxBB_buffer_size;
      }
      
      nb = X.index("-max-length",tb);
      if (nb != -1) {
        if (!(nb + 1 <= tb.length-1 
                      && !X.IN(tb[nb+1],tb_options) ))
          quitter("SYNTAX ERROR: missing value of -max-length parameter.");
        k= cvi(tb[nb+1]);
        if (erreur) quitter("Incorrect value of max-length");
        // A max-length below 2 is refused; for example, "-max-length 1" quits.
        if (k < 2) quitter("max-length must be >= 2");
        max_length = k;
      }
      
      nb = X.index("-buffer-size",tb);
      if (nb != -1) {
        if (!(nb + 1 <= tb.length-1 
                      && !X.IN(tb[nb+1],tb_options) ))
          quitter("SYNTAX ERROR: missing value of -buffer-size parameter.");
        k= cvi(tb[nb+1]);
        if (erreur) quitter("Incorrect value of buffer-size.");
        // A buffer-size below 100 is refused; for example, "-buffer-size 50" quits.
        if (k < 100) quitter("buffer-size must be >= 100");
        buffer_size = k;
      }
      
    }
    
    // -erase and -max-time are read only in file mode; with -puzzle they are ignored.
    if (!puzzle_only) {
      nb = X.index("-erase",tb);
      if (nb != -1) {
        if (!(nb + 1 <= tb.length-1 
                      && !X.IN(tb[nb+1],tb_options) ))
          quitter("SYNTAX ERROR: missing value of -erase parameter.");
        // The value is upper-cased, so "true", "True" and "TRUE" all match.
        String value = tb[nb+1].toUpperCase();
        if (value.equals("TRUE")) erase = true;
        else if (value.equals("FALSE")) erase = false;
        else quitter("SYNTAX ERROR: incorrect value of -erase parameter.");
      }
      
      nb = X.index("-max-time",tb);
      if (nb != -1) {
        if (!(nb + 1 <= tb.length-1 
                      && !X.IN(tb[nb+1],tb_options) ))
          quitter("SYNTAX ERROR: missing value of -max-time parameter.");
        k= cvi(tb[nb+1]);
        // Zero, negative or non-numeric values quit, so max_time is either -1 or positive.
        if (erreur || k <= 0) 
          quitter("Incorrect value of -max-time parameter.");
        max_time = k;
      }
    }

    lire_auto_end(tb,tb_options);
  }
  

  static void lire_auto_end(String[] tb, String[] tb_options) 
                  throws Exception {
  // lire le paramètre -auto-end 
    
    int nb;
        
    // -auto-end is read in every mode, including -examples, which skips lire_param_tech.
    nb = X.index("-auto-end",tb);
    if (nb != -1) {
      if (!(nb + 1 <= tb.length-1 
                    && !X.IN(tb[nb+1],tb_options) ))
        quitter("SYNTAX ERROR: missing value of -auto-end parameter.");
      String value = tb[nb+1].toUpperCase();
      if (value.equals("TRUE")) auto_end = true;
      else if (value.equals("FALSE")) auto_end = false;
      else quitter("SYNTAX ERROR: incorrect value of -auto-end parameter.");
    }
    
  }


}
