/*
 * Plain data record with package-visible fields, where id_pere starts at -1 and niveau at 0.
 */
package SHC;

public class Noeud {
    int id;
    int no;
    String desc = "";
    int niveau = 0;
    char qualite;
    int id_pere = -1;
}
