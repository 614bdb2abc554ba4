package SHC;

//------------------------------------------------------------------------------
// Un candidat
//------------------------------------------------------------------------------
public class Candidat
{
	boolean existe=true; // = true si le candidat est possible dans cette cellule
	boolean sol=false;

	static String listesymb="123456789";
	// --------------------------------------------------------------------------
	void copier(Candidat c)
	throws Exception
	{
		// Copies from this object into the argument, so the call reads source.copier(destination).
		c.existe=existe;
		c.sol=sol;
	}
}
