/*
 * Builds a fixed table of the 39 books indexed by WLC number and finds entries by WLC code.
 * Callers first call setBookNames, then pass the returned array to getBookName, which scans it for
 * an exact code match. Each entry pairs the WLC number and code with a standardized number,
 * English name and abbreviation, Hebrew name and output file name.
 */
package com.milaza.Tanach.WLC2XML.Translate;

/*
 * Definitions and functions dealing with Book Names. 
 */

public class BookName {
    public int wlcnumber = 0;       // Book number in WLC
    public String wlcname = "";     // Book abbreviation in WLC
    public int number = 0;          // Standardized book number
    public String name = "";        // English name
    public String abbrev = "";      // English abbreviation
    public String filename = "";    // Output file name; defaults to the English name
    public String hebrewname = "";  

    public BookName(int _wlcnumber, String _wlcname, int _number,
            String _name, String _abbrev, String _hebrewname, String _filename) {
        wlcnumber = _wlcnumber;
        wlcname = _wlcname;
        number = _number;
        name = _name;
        abbrev = _abbrev;
        hebrewname = _hebrewname;
        filename = _filename;
    }

    /**
     * The output file name defaults to the English name, e.g. "Genesis". Entries whose name has a
     * space use the seven-argument form instead, e.g. "1 Samuel" becomes "Samuel_1".
     */
    public BookName(int _wlcnumber, String _wlcname, int _number,
            String _name, String _abbrev, String _hebrewname) {
        this(_wlcnumber, _wlcname, _number, _name, _abbrev, _hebrewname, _name);
    }

    public static BookName[] setBookNames() {
        // Holds 40 slots so that each index equals the WLC number 1 to 39; slot 0 stays null.
        BookName[] BookNames = new BookName[40];
        BookNames[1] = new BookName(1,"gn",1,"Genesis","Gen","בראשית");
        BookNames[2] = new BookName(2,"ex",2,"Exodus","Ex","שמות");
        BookNames[3] = new BookName(3,"lv",3,"Leviticus","Lev","ויקרא");
        BookNames[4] = new BookName(4,"nu",4,"Numbers","Num","במדבר");
        BookNames[5] = new BookName(5,"dt",5,"Deuteronomy","Deut","דברים");
        BookNames[6] = new BookName(6,"js",6,"Joshua","Josh","יהושע");
        BookNames[7] = new BookName(7,"ju",7,"Judges","Judg","שופטים");
        BookNames[8] = new BookName(8,"1s",8,"1 Samuel","1 Sam","שמואל א","Samuel_1");
        BookNames[9] = new BookName(9,"2s",9,"2 Samuel","2 Sam","שמואל ב","Samuel_2");
        BookNames[10] = new BookName(10,"1k",10,"1 Kings","1 Kings","מלכים א","Kings_1");
        BookNames[11] = new BookName(11,"2k",11,"2 Kings","2 Kings","מלכים ב","Kings_2");
        BookNames[12] = new BookName(12,"is",12,"Isaiah","Isa","ישעיה");
        BookNames[13] = new BookName(13,"je",13,"Jeremiah","Jer","ירמיה");
        BookNames[14] = new BookName(14,"ek",14,"Ezekiel","Ezek","יחזקאל");
        BookNames[15] = new BookName(15,"ho",15,"Hosea","Hos","הושע");
        BookNames[16] = new BookName(16,"jl",16,"Joel","Joel","יואל");
        BookNames[17] = new BookName(17,"am",17,"Amos","Am","עמוס");
        BookNames[18] = new BookName(18,"ob",18,"Obadiah","Ob","עבדיה");
        BookNames[19] = new BookName(19,"jn",19,"Jonah","Jon","יונה");
        BookNames[20] = new BookName(20,"mi",20,"Micah","Mic","מיכה");
        BookNames[21] = new BookName(21,"na",21,"Nahum","Nah","נחום");  
        BookNames[22] = new BookName(22,"hb",22,"Habakkuk","Hab","חבקוק");
        BookNames[23] = new BookName(23,"zp",23,"Zephaniah","Zeph","צפניה");
        BookNames[24] = new BookName(24,"hg",24,"Haggai","Hag","חגי");
        BookNames[25] = new BookName(25,"zc",25,"Zechariah","Zech","זכריה");
        BookNames[26] = new BookName(26,"ma",26,"Malachi","Mal","מלאכי");
        BookNames[27] = new BookName(27,"ps",27,"Psalms","Ps","תהלים");
        // From WLC 28 to 33 the standardized number swaps neighbouring pairs: Job/Proverbs,
        // Ruth/Song of Songs and Ecclesiastes/Lamentations. For example, Job is WLC 28 but number
        // 29.
        BookNames[28] = new BookName(28,"jb",29,"Job","Job","איוב");
        BookNames[29] = new BookName(29,"pr",28,"Proverbs","Prov","משלי");
        BookNames[30] = new BookName(30,"ru",31,"Ruth","Ruth","רות");
        BookNames[31] = new BookName(31,"ca",30,"Song of Songs","Song","שיר השירים","Song_of_Songs");
        BookNames[32] = new BookName(32,"ec",33,"Ecclesiastes","Eccl","קהלת");
        BookNames[33] = new BookName(33,"lm",32,"Lamentations","Lam","איכה");
        BookNames[34] = new BookName(34,"es",34,"Esther","Esth","אסתר");
        BookNames[35] = new BookName(35,"da",35,"Daniel","Dan","דניאל");
        BookNames[36] = new BookName(36,"er",36,"Ezra","Ezra","עזרא");
        BookNames[37] = new BookName(37,"ne",37,"Nehemiah","Neh","נחמיה");
        BookNames[38] = new BookName(38,"1c",38,"1 Chronicles","1 Chr","דברי הימים א","Chronicles_1");
        BookNames[39] = new BookName(39,"2c",39,"2 Chronicles","2 Chr","דברי הימים ב","Chronicles_2");
        return BookNames;
    }

    public static BookName getBookName(BookName[] BookNames, String BookCode) {
        // Starts at 1 because slot 0 is null and reading its wlcname would throw; every slot from
        // 1 up must be filled for the same reason.
        for (int k = 1; k < BookNames.length; k++)
        {
            // The match is exact and case-sensitive, so "GN" does not match "gn". A null BookCode
            // throws NullPointerException here.
            if (BookCode.compareTo(BookNames[k].wlcname)==0) { return BookNames[k]; }
        }

        // An unknown code only prints a message and yields null, so callers must check the result.
        System.out.println("BookName: No book found for code " + BookCode + " !");
        return null;
    }
}
