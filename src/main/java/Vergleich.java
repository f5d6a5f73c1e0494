public interface Vergleich
{
    /**
     * SzeneObjekt casts v to its own type, so compare only like objects.
     */
    public short vergleichen(Vergleich v); //Rckgabewert:
    //-1 => Fehler;  0 => beide Objekte sind gleich;
    // 1 => 'this' ist gr”sser als v; 2 => 'this' ist kleiner als v
    
}
