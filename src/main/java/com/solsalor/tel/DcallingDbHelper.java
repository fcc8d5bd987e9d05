/*
 * Creates and seeds the SQLite database file dcalling.db through Android's SQLiteOpenHelper, at
 * schema version 23. The constructors open nothing. The framework calls onCreate when a database
 * is first requested from an empty file, and calls onUpgrade when the stored version is lower;
 * onUpgrade drops every table and runs onCreate again. onCreate builds six tables. It fills four
 * of them with fixed rows: a country table with dialling prefixes and localized names, a small
 * function table, a table of dial-in numbers that refers to those two by plain integers, and a
 * number-prefix table. The card and call-log tables start empty. No foreign keys are declared, so
 * links between tables hold only because the inserted ids match.
 */
package com.solsalor.tel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private final helper. Other classes get the database through the inherited
 * getWritableDatabase or getReadableDatabase, and those calls are what trigger onCreate or
 * onUpgrade. The file name "dcalling.db" and version 23 are written separately in both
 * constructors. A schema change therefore has to raise the number in both places, or the two
 * constructors would ask for different versions of the same file.
 */
final class DcallingDbHelper extends SQLiteOpenHelper
{
	public final String	tag	= "############# OpenHelper ";

	/**
	 * Takes its Context from the static field CallLogCache.context, read once when this
	 * constructor runs. The helper keeps that reference, so the field has to hold a usable context
	 * before any code creates a helper this way. Nothing is opened here, because SQLiteOpenHelper
	 * waits to open the file until a database is first requested.
	 */
	DcallingDbHelper()
	{
		// Passing null as the cursor factory means queries on this database return the framework's
		// default cursors. Version 23 is compared with the version stored in the file the first
		// time a database is requested from this helper.
		super( CallLogCache.context,"dcalling.db", null, 23 );
	}

	/**
	 * Uses the same file name and version as the no-argument constructor, so helpers built either
	 * way read and write the same dcalling.db. Each helper instance manages its own connection
	 * once a database is requested from it.
	 */
	DcallingDbHelper( Context context )
	{
		super( context,"dcalling.db", null, 23 );
	}

	/**
	 * Runs only when the file has no schema yet, that is, stored version 0. SQLiteOpenHelper wraps
	 * the call in a transaction. If any statement below throws, all tables and rows roll back
	 * together and the next request runs the whole method again; on success the stored version
	 * becomes 23. The tables are created before any insert because each insert needs its table to
	 * exist.
	 */
	@Override
	public final void onCreate( SQLiteDatabase db )
	{
		// Every column except _id is TEXT NOT NULL with no default. Each insert into this table
		// must therefore name all twelve columns and give each a value, using '' where nothing is
		// known, as most rate, rate_date and mcc entries do. _id is INTEGER PRIMARY KEY, the rowid
		// alias, so SQLite's type affinity stores quoted ids such as '1' as integers, not text.
		db.execSQL( "CREATE TABLE \"tfixCountryPrefixCode\" (\"_id\" INTEGER PRIMARY KEY NOT NULL, \"country_en\" TEXT NOT NULL, \"country_de\" TEXT NOT NULL, \"country_tr\" TEXT NOT NULL, \"prefix_code\" TEXT NOT NULL, \"show\" TEXT NOT NULL, \"country\" TEXT NOT NULL, \"code\" TEXT NOT NULL, \"continent\" TEXT NOT NULL, \"rate\" TEXT NOT NULL, \"rate_date\" TEXT NOT NULL, \"mcc\" TEXT NOT NULL);" );
		// AUTOINCREMENT keeps ids from being reused. The explicit ids 1 to 24 inserted below
		// advance its counter, so the first row added at runtime without an _id gets 25. fiCountry
		// and fiDnidFunction are plain INTEGER columns with no declared foreign key, so nothing
		// stops a value that has no matching row in another table.
		db.execSQL( "CREATE TABLE \"tdtaDid\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + "\"fiId\" INTEGER," + "\"txDid\" TEXT," + "\"fiCountry\" INTEGER, " + "\"fiDnidFunction\" INTEGER);" );
		// _id is NOT NULL but not a key, so two rows may share an _id value, and SQLite gives each
		// row its own hidden rowid. onCreate inserts nothing here; rows appear only when other
		// code writes them, and onUpgrade discards them on a version change. credit is the only
		// REAL column; fiCountry and fiId are INTEGER and the rest are TEXT.
		db.execSQL( "CREATE TABLE \"tdtaCard\" (\"_id\" INTEGER NOT NULL,\"username\" TEXT,"
				+ "\"useralias\" TEXT," + "\"uipass\" TEXT," + "\"credit\" REAL," + "\"tariff\" TEXT," + "\"activated\" TEXT,"
				+ "\"lastname\" TEXT," + "\"firstname\" TEXT," + "\"address\" TEXT," + "\"city\" TEXT," + "\"fiCountry\" INTEGER,"
				+ "\"zipcode\" TEXT," + "\"phone\" TEXT," + "\"typepaid\" TEXT, " + "\"email\" TEXT, " + "\"salutation\" TEXT,"
				+ "\"fiId\" INTEGER);" );
		// Each row holds two numbers: _id, numbered 1 to 6 in insert order, and fiId, with its own
		// values. The seeded rows show the two differ, so code joining on this table has to choose
		// the column on purpose. Names exist only in the _en and _de columns, while the country
		// table also has a _tr column.
		db.execSQL( "CREATE TABLE \"tfixDnidFunction\" (\"_id\" INTEGER PRIMARY KEY NOT NULL,"
				+ "\"fiId\" INTEGER," + "\"dnid_function_en\" TEXT," + "\"dnid_function_de\" TEXT);" );

		// Written in unquoted lowercase, unlike the tables above. SQLite matches ASCII identifiers
		// without regard to case, so queries can spell them either way. The declared type long is
		// not one SQLite recognizes by name, so record_date gets NUMERIC affinity, which still
		// stores whole numbers as integers. The three NOT NULL text columns must be given on every
		// insert; the others may stay null. Created empty.
		db.execSQL( "create table tcalllog (_id integer primary key autoincrement, "
				+ "dialing_no text not null, dcalling_no text not null, " + "network_provider text not null, record_date long, "
				+ "call_count integer, dnidFunction integer, rate real);" );
		// There is no unique constraint on number_prefix, so nothing prevents two rows with the
		// same prefix, though the seeded prefixes below are all distinct. The column is TEXT, so
		// prefixes keep their exact digits and can be compared as string beginnings. Its
		// network_provider column has the same name and type as the one in tcalllog.
		db.execSQL( "create table tnetwork_prefix (_id INTEGER PRIMARY KEY NOT NULL, "
				+ "number_prefix text not null, network_provider text not null);" );
		// The country seed rows begin here. Each execSQL call carries one statement, and its
		// values follow the order of the column list in front of them. Because every column
		// accepts text, two swapped values would land in the wrong columns with no error. Leading
		// spaces and trailing semicolons in the strings do not affect execution.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\", \"country_tr\", "
				+ " \"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('1', 'Afghanistan', 'Afghanistan', 'Afghanistan', '93', '1', 'Afghanistan', 'af', 'AS', '', '', '412');" );
		// The three name columns hold three different texts in this row. For rows like the one
		// above, the same English text is repeated in country_en, country_de, country_tr and
		// country.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('2', 'Albania', 'Albanien','Arnavutluk', '355', '1', 'Albania', 'al', 'EU', '', '', '276');" );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\", \"country_tr\","
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('3', 'Algeria', 'Algerien', 'Cezayir','213', '1', 'Algeria', 'dz', 'AF', '', '', '603');" );
		// prefix_code '1684' starts with the '1' that rows 39, 41, 157, 172, 218 and 224 use as
		// their whole prefix. A number beginning 1684 therefore matches this row and those rows
		// when compared by prefix, and only picking the longest matching prefix separates them.
		// The _de and _tr names are both 'Samoa', the same text row 177 uses.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\", \"country_tr\","
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('4', 'American Samoa', 'Samoa','Samoa', '1684', '1', 'American Samoa', 'as', 'OC', '', '', '544'); " );
		// The same spelling appears in all four name columns. This is the usual pattern where the
		// localized names do not differ.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('5', 'Andorra', 'Andorra','Andorra', '376', '1', 'Andorra', 'ad', 'EU', '', '', '213');" );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('6', 'Angola', 'Angola', 'Angola','244', '1', 'Angola', 'ao', 'AF', '', '', '631'); " );
		// Another four-digit prefix beginning with '1', like row 4. Prefix lengths in this table
		// run from one digit ('1', '7') to four, so matching code cannot assume a fixed width.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('7', 'Anguilla', 'Anguilla','Anguilla', '1264', '1', 'Anguilla', 'ai', 'NA', '', '', '365'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('8', 'Antigua and Barbuda', 'Antigua und Barbuda','Antigua und Barbuda', '1268', '1', 'Antigua and Barbuda', 'ag', 'NA', '', '', '344'); " );
		// A single mcc value is just a three-digit string. Rows with several values join them with
		// commas, as row 46 below shows.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\", \"country_tr\","
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('9', 'Argentina', 'Argentinien','Arjantin', '54', '1', 'Argentina', 'ar', 'SA', '', '', '722'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('10', 'Armenia', 'Armenien','Ermenistan', '374', '1', 'Armenia', 'am', 'AS', '', '', '283'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('11', 'Aruba', 'Aruba','Aruba', '297', '1', 'Aruba', 'aw', 'NA', '', '', '363'); " );
		// code, continent and mcc are all empty strings while show is '1'. This row is visible but
		// has no two-letter code or mcc, so a lookup by either of those columns will never return
		// it.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('12', 'Ascension', 'Ascension','Ascension', '247', '1', 'Ascension', '', '', '', '', ''); " );
		// The code 'au' and mcc '505' also appear on row 14 in the next statement, so a lookup by
		// either value returns two rows. The two rows differ in prefix_code ('61' and '672') and
		// in show.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('13', 'Australia', 'Australien','Avustralya', '61', '1', 'Australia', 'au', 'OC', '', '', '505'); " );
		// show is '0' here, unlike the rows around it. The flag is stored as text because the
		// column is TEXT.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('14', 'Australian External Territories', 'Australien externe Territorien','Avustralya dış Bölgeler', '672', '0', 'Australian External Territories', 'au', 'OC', '', '', '505'); " );
		// Non-ASCII letters in the _de and _tr names go into the statement text as they are. Only
		// single quotes need escaping inside these SQL literals; other characters do not.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('15', 'Austria', 'Österreich','Avusturya', '43', '1', 'Austria', 'at', 'EU', '', '', '232'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('16', 'Azerbaijan', 'Aserbaidschan','Azerbeycan', '994', '1', 'Azerbaijan', 'az', 'AS', '', '', '400'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('17', 'Bahamas', 'Bahamas','Bahamalar', '1242', '1', 'Bahamas', 'bs', 'NA', '', '', '364'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('18', 'Bahrain', 'Bahrain','Bahreyn', '973', '1', 'Bahrain', 'bh', 'AS', '', '', '426'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('19', 'Bangladesh', 'Bangladesch','Bangladeş', '880', '1', 'Bangladesh', 'bd', 'AS', '', '', '470'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('20', 'Barbados', 'Barbados','Barbados', '1246', '1', 'Barbados', 'bb', 'NA', '', '', '342'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('21', 'Belarus', 'Belarus','Belarus', '375', '1', 'Belarus', 'by', 'EU', '', '', '257'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('22', 'Belgium', 'Belgien','Belçika', '32', '1', 'Belgium', 'be', 'EU', '', '', '206'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('23', 'Belize', 'Belize','Belize', '501', '1', 'Belize', 'bz', 'NA', '', '', '702'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('24', 'Benin', 'Benin','Benin', '229', '1', 'Benin', 'bj', 'AF', '', '', '616'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('25', 'Bermuda', 'Bermuda','Bermuda', '1441', '1', 'Bermuda', 'bm', 'NA', '', '', '350'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('26', 'Bhutan', 'Bhutan','Butan', '975', '1', 'Bhutan', 'bt', 'AS', '', '', '402');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('27', 'Bolivia', 'Bolivien','Bolivya', '591', '1', 'Bolivia', 'bo', 'SA', '', '', '736');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('28', 'Bosnia and Hercegovina', 'Bosnien-Herzegowina','Bosna-Hersek', '387', '1', 'Bosnia and Hercegovina', 'ba', 'EU', '', '', '218'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('29', 'Botswana', 'Botswana','Botsvana', '267', '1', 'Botswana', 'bw', 'AF', '', '', '652'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('30', 'Brazil', 'Brasilien','Brezilya', '55', '1', 'Brazil', 'br', 'SA', '', '', '724');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('31', 'British Virgin Islands', 'Jungferninseln','Virgin Adaları', '1284', '1', 'British Virgin Islands', 'vg', 'NA', '', '', '348'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('32', 'Brunei Darussalm', 'Brunei','Brunei', '673', '1', 'Brunei Darussalm', 'bn', 'AS', '', '', '528');  " );
		// The country column repeats country_en exactly here, as in the rows around it. Changing
		// one of the two English spellings leaves them out of step unless the other is changed
		// too.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('33', 'Bulgaria', 'Bulgarien','Bulgaristan', '359', '1', 'Bulgaria', 'bg', 'EU', '', '', '284'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('34', 'Burkina Faso', 'Burkina Faso','Burkina Faso', '226', '1', 'Burkina Faso', 'bf', 'AF', '', '', '613');  " );
		// Parentheses inside the single-quoted value are plain text to SQLite and do not need
		// escaping.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('35', 'Burma (Myanmar)', 'Burma','Birmanya', '95', '1', 'Burma (Myanmar)', 'mm', 'AS', '', '', '414'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('36', 'Burundi', 'Burundi','Burundi', '257', '1', 'Burundi', 'bi', 'AF', '', '', '642');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('37', 'Cambodia', 'Kambodscha','Kamboçya', '855', '1', 'Cambodia', 'kh', 'AS', '', '', '456'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('38', 'Cameroon', 'Kamerun','Kamerun', '237', '1', 'Cameroon', 'cm', 'AF', '', '', '624'); " );
		// The first seeded row with rate and rate_date filled. The '\r\n' is a Java escape inside
		// the literal, so the stored rate text is the digits followed by a carriage return and a
		// line feed. rate_date holds the same digit string as every other row that has a rate.
		// prefix_code is the bare '1' shared with several other rows.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('39', 'Canada', 'Kanada','Kanada', '1', '1', 'Canada', 'ca', 'NA', '1.3532\r\n', '1300024802', '302'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('40', 'Cape Verde', 'Kap Verde','Cape Verde', '238', '1', 'Cape Verde', 'cv', 'AF', '', '', '625'); " );
		// prefix_code is '1', and code, continent and mcc are all empty, yet show is '1'. The row
		// is visible but can be told apart from the other '1' rows only by its name or _id.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('41', 'Caribbean Nations', 'Karibik','Karayipler', '1', '1', 'Caribbean Nations', '', '', '', '', '');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('42', 'Cayman Islands', 'Cayman Inseln','Kayman Adaları', '1345', '1', 'Cayman Islands', 'ky', 'NA', '', '', '346'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('43', 'Central African Republic', 'Zentralafrikanische Republik','Orta Afrika Cumhuriyeti', '236', '1', 'Central African Republic', 'cf', 'AF', '', '', '623');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('44', 'Chad', 'Tschad','Çad', '235', '1', 'Chad', 'td', 'AF', '', '', '622'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('45', 'Chile', 'Chile','Şili', '56', '1', 'Chile', 'cl', 'SA', '', '', '730');  " );
		// mcc can hold several values joined by commas with no spaces, two in this row. A lookup
		// for one value has to split the text on commas or search within it; an equality test
		// against '460' alone would miss this row.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('46', 'China', 'China','Çin', '86', '1', 'China', 'cn', 'AS', '', '', '460,461');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('47', 'Colombia', 'Kolumbien','Kolombiya', '57', '1', 'Colombia', 'co', 'SA', '', '', '732');  " );
		// The '&' in the names is ordinary text inside SQL single quotes. Row 136 has a separate
		// entry with a different prefix and the code 'yt'.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('48', 'Comoros & Mayotte', 'Komoren','Komorlar', '269', '1', 'Comoros & Mayotte', 'km', 'AF', '', '', '654'); " );
		// This row and the next share code 'cg' and mcc '629' but have different prefixes ('242'
		// and '243'). A lookup by code or mcc cannot separate them.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('49', 'Congo (Brazzaville)', 'Republik Kongo','Kongo Cumhuriyeti', '242', '1', 'Congo (Brazzaville)', 'cg', 'AF', '', '', '629');  " );
		// prefix_code '243' is also used by row 234, which has code 'cd' and an empty mcc. A
		// search on prefix_code '243' returns both, in no promised order unless the query adds
		// ORDER BY.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('50', 'Congo (Kinshasa, formerly Zaire)', 'Kongo','Kongo', '243', '1', 'Congo (Kinshasa, formerly Zaire)', 'cg', 'AF', '', '', '629');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('51', 'Cook Islands', 'Cookinseln','Cook Adaları', '682', '1', 'Cook Islands', 'ck', 'OC', '', '', '548'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('52', 'Costa Rica', 'Costa Rica','Kostarika', '506', '1', 'Costa Rica', 'cr', 'NA', '', '', '712');  " );
		// The apostrophe in d'Ivoire is written as two single quotes inside the SQL literal, and
		// SQLite stores one. Any new value with an apostrophe needs the same doubling, or the
		// statement fails to parse and the whole onCreate transaction rolls back. Row 106 repeats
		// this entry with the English words reversed but the same prefix '225', code 'ci' and mcc
		// '612'.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('53', 'Cote d''Ivoire (Ivory Coast)', 'Elfenbeinküste','Fildişi Sahili', '225', '1', 'Cote d''Ivoire (Ivory Coast)', 'ci', 'AF', '', '', '612'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('54', 'Croatia', 'Kroatien','Hırvatistan', '385', '1', 'Croatia', 'hr', 'EU', '', '', '219');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('55', 'Cuba', 'Kuba','Küba', '53', '1', 'Cuba', 'cu', 'NA', '', '', '368'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('56', 'Cyprus', 'Zypern','Kıbrıs Rum', '357', '1', 'Cyprus', 'cy', 'AS', '', '', '280'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('57', 'Czech Republic', 'Tschechische Republik','Çek Cumhuriyeti', '420', '1', 'Czech Republic', 'cz', 'EU', '', '', '230'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('58', 'Denmark', 'Dänemark','Danimarka', '45', '1', 'Denmark', 'dk', 'EU', '', '', '238'); " );
		// code and mcc are empty, but unlike row 12, continent is filled with 'AS'. Filters on
		// continent include this row even though it has no code.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('59', 'Diego-Garcia', 'Diego Garcia','Diego Garcia', '246', '1', 'Diego-Garcia', '', 'AS', '', '', '');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('60', 'Djibouti', 'Dschibuti','Cibuti', '253', '1', 'Djibouti', 'dj', 'AF', '', '', '638'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('61', 'Dominica', 'Dominica','Dominika', '1767', '1', 'Dominica', 'dm', 'NA', '', '', '366'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('62', 'Dominican Republic', 'Dominikanische Republik','Dominik Cumhuriyeti', '18', '1', 'Dominican Republic', 'do', 'NA', '', '', '370'); " );
		// Values are taken as written; continent here is 'AF' while the neighbouring rows use
		// whatever text they were given. No check ties continent to any other column.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('63', 'East Timor', 'Osttimor','Doğu Timor', '670', '1', 'East Timor', 'tp', 'AF', '', '', '514'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('64', 'Ecuador', 'Ecuador','Ekvador', '593', '1', 'Ecuador', 'ec', 'SA', '', '', '740');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('65', 'Egypt', 'Ägypten','Mısır', '20', '1', 'Egypt', 'eg', 'AF', '', '', '602'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('66', 'El Salvador', 'El Salvador','El Salvador', '503', '1', 'El Salvador', 'sv', 'NA', '', '', '706'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('67', 'Equatorial Guinea', 'Äquatorialguinea','Ekvator Ginesi', '240', '1', 'Equatorial Guinea', 'gq', 'AF', '', '', '627');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('68', 'Eritrea', 'Eritrea','Eritre', '291', '1', 'Eritrea', 'er', 'AF', '', '', '657'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('69', 'Estonia', 'Estland','Estonya', '372', '1', 'Estonia', 'ee', 'EU', '', '', '248');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('70', 'Ethiopia', 'Äthiopien','Etiyopya', '251', '1', 'Ethiopia', 'et', 'AF', '', '', '636');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('71', 'Falkland Islands', 'Falklandinseln','Falkland Adaları', '500', '1', 'Falkland Islands', 'fk', 'SA', '', '', '750'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('72', 'Faroe Islands', 'Färöer','Faroe', '298', '1', 'Faroe Islands', 'fo', 'EU', '', '', '288');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('73', 'Fiji', 'Fidschi','Fiji', '679', '1', 'Fiji', 'fj', 'OC', '', '', '542'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('74', 'Finland', 'Finnland','Finlandiya', '358', '1', 'Finland', 'fi', 'EU', '', '', '244'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('75', 'France', 'Frankreich','Fransa', '33', '1', 'France', 'fr', 'EU', '', '', '208'); " );
		// prefix_code '590' and mcc '340' also appear on row 88, and mcc '340' again on row 133,
		// so a lookup for mcc 340 returns three rows. The code 'an' is shared with row 150.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('76', 'French Antilles', 'Französische-Antillen','Fransız Antilleri', '590', '1', 'French Antilles', 'an', 'NA', '', '', '340');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('77', 'French Guiana', 'Französisch-Guayana','Fransız Guyanası', '594', '1', 'French Guiana', 'gf', 'SA', '', '', '742'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('78', 'French Polynesia', 'Französisch-Polynesien','Fransız Polinezyası', '689', '1', 'French Polynesia', 'pf', 'OC', '', '', '547');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('79', 'Gabon', 'Gabun','Gabon', '241', '1', 'Gabon', 'ga', 'AF', '', '', '628'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('80', 'Gambia', 'Gambia','Gambiya', '220', '1', 'Gambia', 'gm', 'AF', '', '', '607'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('81', 'Georgia', 'Georgien','Gürcistan', '995', '1', 'Georgia', 'ge', 'AS', '', '', '282');  " );
		// This row's _id, 82, is the value tdtaDid row 1 stores in fiCountry. Changing the id here
		// would leave that reference pointing at a different row or at none.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('82', 'Germany', 'Deutschland','Almanya', '49', '1', 'Germany', 'de', 'EU', '', '', '262'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('83', 'Ghana', 'Ghana','Gana', '233', '1', 'Ghana', 'gh', 'AF', '', '', '620'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('84', 'Gibraltar', 'Gibraltar','Cebelitarık', '350', '1', 'Gibraltar', 'gi', 'EU', '', '', '266');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('85', 'Greece', 'Griechenland','Yunanistan', '30', '1', 'Greece', 'gr', 'EU', '', '', '202'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('86', 'Greenland', 'Grönland','Grönland', '299', '1', 'Greenland', 'gl', 'NA', '', '', '290');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('87', 'Grenada, Carricou', 'Grenada','Grenada', '1473', '1', 'Grenada, Carricou', 'gd', 'NA', '', '', '352'); " );
		// Same prefix_code '590' and mcc '340' as row 76. The English name stores '(see French
		// Antilles)' as part of the display text, so it appears wherever country_en is shown.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('88', 'Guadeloupe (see French Antilles)', 'Guadeloupe','Guadalup', '590', '1', 'Guadeloupe (see French Antilles)', 'gp', 'NA', '', '', '340'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('89', 'Guam', 'Guam','Guam', '1671', '1', 'Guam', 'gu', 'OC', '', '', '535'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('90', 'Guatemala', 'Guatemala','Guatemala', '502', '1', 'Guatemala', 'gt', 'NA', '', '', '704'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('91', 'Guinea', 'Guinea','Gine', '224', '1', 'Guinea', 'gn', 'AF', '', '', '611');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('92', 'Guinea-Bissau', 'Guinea-Bissau','Gine-Bissau', '245', '1', 'Guinea-Bissau', 'gw', 'AF', '', '', '632'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('93', 'Guyana', 'Guyana','Guyana', '592', '1', 'Guyana', 'gy', 'SA', '', '', '738');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('94', 'Haiti', 'Haiti','Haiti', '509', '1', 'Haiti', 'ht', 'NA', '', '', '372'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('95', 'Honduras', 'Honduras','Honduras', '504', '1', 'Honduras', 'hn', 'NA', '', '', '708'); " );
		// One of the rows with a rate filled. Its rate text carries the same trailing carriage
		// return and line feed as row 39's, and the same rate_date string.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('96', 'Hong Kong', 'Hongkong','Hong Kong', '852', '1', 'Hong Kong', 'hk', 'AS', '10.8268\r\n', '1300024802', '454'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('97', 'Hungary', 'Ungarn','Macaristan', '36', '1', 'Hungary', 'hu', 'EU', '', '', '216');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('98', 'Iceland', 'Island','İzlanda', '354', '1', 'Iceland', 'is', 'EU', '', '', '274'); " );
		// mcc lists three comma-joined values, and rate and rate_date are filled. A match on any
		// of 404, 405 or 406 should lead to this row once the mcc text is split.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('99', 'India', 'Indien','Hindistan', '91', '1', 'India', 'in', 'AS', '62.7489\r\n', '1300024802', '404,405,406'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('100', 'Indonesia', 'Indonesien','Endonezya', '62', '1', 'Indonesia', 'id', 'AS', '', '', '510'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('101', 'Iran', 'Iran','İran', '98', '1', 'Iran', 'ir', 'AS', '', '', '432'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('102', 'Iraq', 'Irak','Irak', '964', '1', 'Iraq', 'iq', 'AS', '', '', '418');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('103', 'Ireland', 'Irland','İrlanda', '353', '1', 'Ireland', 'ie', 'EU', '', '', '272'); " );
		// _id 104 is the fiCountry value of tdtaDid row 15. This row also has a rate value.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('104', 'Israel', 'Israel','İsrail', '972', '1', 'Israel', 'il', 'AS', '4.9812\r\n', '1300024802', '425'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('105', 'Italy', 'Italien','İtalya', '39', '1', 'Italy', 'it', 'EU', '', '', '222'); " );
		// Holds the same prefix '225', code 'ci' and mcc '612' as row 53, with the English words
		// reversed. Searches on any of those three columns return both rows.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('106', 'Ivory Coast (Cote d''Ivoire)', 'Elfenbeinküste','Fildişi Sahili', '225', '1', 'Ivory Coast (Cote d''Ivoire)', 'ci', 'AF', '', '', '612');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('107', 'Jamaica', 'Jamaika','Jamaika', '1876', '1', 'Jamaica', 'jm', 'NA', '', '', '338'); " );
		// mcc is '441,440', with the larger value first, so code reading this column cannot assume
		// the values inside it are sorted. _id 108 is the fiCountry value of tdtaDid row 16.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('108', 'Japan', 'Japan','Japonya', '81', '1', 'Japan', 'jp', 'AS', '113.6807\r\n', '1300024802', '441,440'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('109', 'Jordan', 'Jordanien','Ürdün', '962', '1', 'Jordan', 'jo', 'AS', '', '', '416'); " );
		// prefix_code '7' is also the whole prefix of row 175. The two rows differ in continent
		// ('AS' and 'EU') and mcc ('401' and '250'), so the prefix alone does not pick one
		// country.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('110', 'Kazakstan', 'Kasachstan','Kazakistan', '7', '1', 'Kazakstan', 'kz', 'AS', '', '', '401');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('111', 'Kenya', 'Kenia','Kenya', '254', '1', 'Kenya', 'ke', 'AF', '', '', '639'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('112', 'Kiribati, Gilbert Islands', 'Kiribati','Kiribati', '686', '1', 'Kiribati, Gilbert Islands', 'ki', 'OC', '', '', '545'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('113', 'Kuwait', 'Kuwait','Kuveyt', '965', '1', 'Kuwait', 'kw', 'AS', '', '', '419');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('114', 'Kyrgyz Republic', 'Kirgisistan','Kırgızistan', '996', '1', 'Kyrgyz Republic', 'kg', 'AS', '', '', '437');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('115', 'Laos', 'Laos','Laos', '856', '1', 'Laos', 'la', 'AS', '', '', '457'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('116', 'Latvia', 'Lettland','Letonya', '371', '1', 'Latvia', 'lv', 'EU', '', '', '247');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('117', 'Lebanon', 'Libanon','Lübnan', '961', '1', 'Lebanon', 'lb', 'AS', '', '', '415');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('118', 'Lesotho', 'Lesotho','Lesoto', '266', '1', 'Lesotho', 'ls', 'AF', '', '', '651'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('119', 'Liberia', 'Liberia','Liberya', '231', '1', 'Liberia', 'lr', 'AF', '', '', '618'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('120', 'Libya', 'Libyen','Libya', '218', '1', 'Libya', 'ly', 'AF', '', '', '606'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('121', 'Liechtenstein', 'Liechtenstein','Lihtenştayn', '423', '1', 'Liechtenstein', 'li', 'EU', '', '', '295');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('122', 'Lithuania', 'Litauen','Litvanya', '370', '1', 'Lithuania', 'lt', 'EU', '', '', '249');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('123', 'Luxembourg', 'Luxemburg','Lüksemburg', '352', '1', 'Luxembourg', 'lu', 'EU', '', '', '270'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('124', 'Macao', 'Macao','Macau', '853', '1', 'Macao', 'mo', 'AS', '', '', '455'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('125', 'Macedonia', 'Mazedonien','Makedonya', '389', '1', 'Macedonia', 'mk', 'EU', '', '', '294'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('126', 'Madagascar', 'Madagaskar','Madagaskar', '261', '1', 'Madagascar', 'mg', 'AF', '', '', '646');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('127', 'Malawi', 'Malawi','Malawi', '265', '1', 'Malawi', 'mw', 'AF', '', '', '650'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('128', 'Malaysia', 'Malaysia','Malezya', '60', '1', 'Malaysia', 'my', 'AS', '', '', '502'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('129', 'Maldives', 'Malediven','Maldivler', '960', '1', 'Maldives', 'mv', 'AS', '', '', '472'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('130', 'Mali', 'Mali','Mali', '223', '1', 'Mali', 'ml', 'AF', '', '', '610'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('131', 'Malta', 'Malta','Malta', '356', '1', 'Malta', 'mt', 'EU', '', '', '278');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('132', 'Marshall Islands', 'Marshallinseln','Marshall Adaları', '692', '1', 'Marshall Islands', 'mh', 'OC', '', '', '551'); " );
		// mcc '340' is the third occurrence after rows 76 and 88, while prefix_code '596' is
		// unique to this row.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('133', 'Martinique', 'Martinique','Martinik', '596', '1', 'Martinique', 'mq', 'NA', '', '', '340'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('134', 'Mauritania', 'Mauretanien','Moritanya', '222', '1', 'Mauritania', 'mr', 'AF', '', '', '609'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('135', 'Mauritius', 'Mauritius','Mauritius', '230', '1', 'Mauritius', 'mu', 'AF', '', '', '617');  " );
		// mcc is empty while code 'yt' and continent are filled. A lookup by mcc cannot reach this
		// row.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('136', 'Mayotte and Reunion', 'Mayotte','Mayotte', '262', '1', 'Mayotte and Reunion', 'yt', 'AF', '', '', ''); " );
		// One of the rows with a rate. The rate texts are not all the same width, here '16.5534'
		// against '0.8647' on row 223.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('137', 'Mexico', 'Mexiko','Meksika', '52', '1', 'Mexico', 'mx', 'NA', '16.5534\r\n', '1300024802', '334');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('138', 'Micronesia', 'Mikronesien','Mikronezya', '691', '1', 'Micronesia', 'fm', 'OC', '', '', '550'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('139', 'Moldova', 'Moldawien','Moldova', '373', '1', 'Moldova', 'md', 'EU', '', '', '259'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('140', 'Monaco', 'Monaco','Monako', '377', '1', 'Monaco', 'mc', 'EU', '', '', '212'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('141', 'Mongolia', 'Mongolei','Moğolistan', '976', '1', 'Mongolia', 'mn', 'AS', '', '', '428');  " );
		// The code 'cs' is shared with row 182, which has prefix '381' and mcc '220'. A lookup by
		// code returns both rows.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('142', 'Montenegro', 'Montenegro','Karadağ', '382', '1', 'Montenegro', 'cs', 'EU', '', '', '297');  " );
		// mcc '354' is shared with row 195, which has a different prefix ('1869'). A lookup by mcc
		// returns both rows.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('143', 'Montserrat', 'Montserrat','Montserrat', '1664', '1', 'Montserrat', 'ms', 'NA', '', '', '354'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('144', 'Morocco', 'Marokko','Fas', '212', '1', 'Morocco', 'ma', 'AF', '', '', '604'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('145', 'Mozambique', 'Mosambik','Mozambik', '258', '1', 'Mozambique', 'mz', 'AF', '', '', '643'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('146', 'Namibia', 'Namibia','Namibya', '264', '1', 'Namibia', 'na', 'AF', '', '', '649'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('147', 'Nauru', 'Nauru','Nauru', '674', '1', 'Nauru', 'nr', 'OC', '', '', '536'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('148', 'Nepal', 'Nepal','Nepal', '977', '1', 'Nepal', 'np', 'AS', '', '', '429');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('149', 'Netherlands', 'Niederlande','Hollanda', '31', '1', 'Netherlands', 'nl', 'EU', '', '', '204'); " );
		// The code 'an' is shared with row 76. The mcc values differ ('362' and '340').
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('150', 'Netherlands Antilles', 'Niederländische Antillen','Hollanda Antilleri', '599', '1', 'Netherlands Antilles', 'an', 'NA', '', '', '362');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('151', 'New Caledonia', 'Neukaledonien','Kaledonya', '687', '1', 'New Caledonia', 'nc', 'OC', '', '', '546'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('152', 'New Zealand', 'Neuseeland','Yeni Zelanda', '64', '1', 'New Zealand', 'nz', 'OC', '', '', '530'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('153', 'Nicaragua', 'Nicaragua','Nikaragua', '505', '1', 'Nicaragua', 'ni', 'NA', '', '', '710'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('154', 'Niger', 'Niger','Nijer', '227', '1', 'Niger', 'ne', 'AF', '', '', '614'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('155', 'Nigeria', 'Nigeria','Nijerya', '234', '1', 'Nigeria', 'ng', 'AF', '', '', '621'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('156', 'Niue Island', 'Niue','Niue', '683', '1', 'Niue Island', 'nu', 'OC', '', '', '');  " );
		// show is '0', code 'us' and prefix_code '1', the same as row 224, but mcc is empty here
		// while row 224 lists seven values. Filtering on show = '1' leaves only row 224 of the
		// two.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('157', 'North American Numbering Plan', 'Nordamerika','Kuzey Amerika', '1', '0', 'North American Numbering Plan', 'us', 'NA', '', '', ''); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('158', 'North Korea', 'Nordkorea','Kuzey Kore', '850', '1', 'North Korea', 'kp', 'AS', '', '', '467'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('159', 'Northern Mariana Islands (Commonwealth of)', 'Nördliche Marianen (Commonwealth)','Kuzey Mariana Adaları (Commonwealth)', '1670', '1', 'Northern Mariana Islands (Commonwealth of)', 'mp', 'OC', '', '', '534'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('160', 'Norway', 'Norwegen','Norveç', '47', '1', 'Norway', 'no', 'EU', '', '', '242');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('161', 'Oman', 'Oman','Umman', '968', '1', 'Oman', 'om', 'AS', '', '', '422');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('162', 'Pakistan', 'Pakistan','Pakistan', '92', '1', 'Pakistan', 'pk', 'AS', '', '', '410'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('163', 'Palau', 'Palau','Palau', '680', '1', 'Palau', 'pw', 'OC', '', '', '552'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('164', 'Palestine', 'Palästina','Filistin', '970', '1', 'Palestine', 'ps', 'AS', '', '', '423'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('165', 'Panama', 'Panama','Panama', '507', '1', 'Panama', 'pa', 'NA', '', '', '714');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('166', 'Papua New Guinea', 'Papua-Neuguinea','Papua Yeni Gine', '675', '1', 'Papua New Guinea', 'pg', 'OC', '', '', '537');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('167', 'Paraguay', 'Paraguay','Paraguay', '595', '1', 'Paraguay', 'py', 'SA', '', '', '744');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('168', 'Peru', 'Peru','Peru', '51', '1', 'Peru', 'pe', 'SA', '', '', '716');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('169', 'Philippines', 'Philippinen','Filipinler', '63', '1', 'Philippines', 'ph', 'AS', '', '', '515'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('170', 'Poland', 'Polen','Polonya', '48', '1', 'Poland', 'pl', 'EU', '', '', '260'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('171', 'Portugal', 'Portugal','Portekiz', '351', '1', 'Portugal', 'pt', 'EU', '', '', '268');  " );
		// Another row whose whole prefix is '1'. Only its mcc '330' and its names set it apart
		// from the other '1' rows.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('172', 'Puerto Rico', 'Puerto Rico','Portoriko', '1', '1', 'Puerto Rico', 'pr', 'NA', '', '', '330');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('173', 'Qatar', 'Qatar','Katar', '974', '1', 'Qatar', 'qa', 'AS', '', '', '427'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('174', 'Romania', 'Rumänien','Romanya', '40', '1', 'Romania', 'ro', 'EU', '', '', '226');  " );
		// Shares prefix_code '7' with row 110. This row carries continent 'EU' and mcc '250'.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('175', 'Russia', 'Russland','Rusya', '7', '1', 'Russia', 'ru', 'EU', '', '', '250'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('176', 'Rwanda', 'Ruanda','Ruanda', '250', '1', 'Rwanda', 'rw', 'AF', '', '', '635'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('177', 'Samoa', 'Samoa','Samoa', '685', '1', 'Samoa', 'ws', 'OC', '', '', '549'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('178', 'San Marino', 'San Marino','San Marino', '378', '1', 'San Marino', 'sm', 'EU', '', '', '292');  " );
		// Spacing after the commas in the value list has no effect; only the quoted text is
		// stored. Accented letters in the _de name are kept as written.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('179', 'Sao Tome & Principe', 'São Tomé und Príncipe', 'Sao Tome ve Principe', '239', '1', 'Sao Tome & Principe', 'st', 'AF', '', '', '626');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('180', 'Saudi Arabia', 'Saudi-Arabien','Suudi Arabistan', '966', '1', 'Saudi Arabia', 'sa', 'AS', '', '', '420');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('181', 'Senegal', 'Senegal','Senegal', '221', '1', 'Senegal', 'sn', 'AF', '', '', '608'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('182', 'Serbia', 'Serbien','Sırbistan', '381', '1', 'Serbia', 'cs', 'EU', '', '', '220');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('183', 'Seychelles', 'Seychellen','Seyşeller', '248', '1', 'Seychelles', 'sc', 'AF', '', '', '633'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('184', 'Sierra Leone', 'Sierra Leone','Sierra Leone', '232', '1', 'Sierra Leone', 'sl', 'AF', '', '', '619');  " );
		// _id 185 is the fiCountry value of tdtaDid row 21. This row also has a rate.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('185', 'Singapore', 'Singapur','Singapur', '65', '1', 'Singapore', 'sg', 'AS', '1.7634\r\n', '1300024802', '525');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('186', 'Slovakia', 'Slowakei','Slovakya', '421', '1', 'Slovakia', 'sk', 'EU', '', '', '231'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('187', 'Slovenia', 'Slowenien','Slovenya', '386', '1', 'Slovenia', 'si', 'EU', '', '', '293'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('188', 'Solomon Islands', 'Salomoninseln','Solomon Adaları', '677', '1', 'Solomon Islands', 'sb', 'OC', '', '', '540');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('189', 'Somalia', 'Somalia','Somali', '252', '1', 'Somalia', 'so', 'AF', '', '', '637');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('190', 'South Africa', 'Südafrika','Güney Afrika', '27', '1', 'South Africa', 'za', 'AF', '', '', '655'); " );
		// The rate is stored as TEXT, so ordering by this column compares characters, not numbers.
		// '1561.7302' sorts before '4.9812' because '1' comes before '4', so numeric comparisons
		// need a cast.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('191', 'South Korea', 'Südkorea','Güney Kore', '82', '1', 'South Korea', 'kr', 'AS', '1561.7302\r\n', '1300024802', '450'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('192', 'Spain', 'Spanien','İspanya', '34', '1', 'Spain', 'es', 'EU', '', '', '214'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('193', 'Sri Lanka', 'Sri Lanka','Sri Lanka', '94', '1', 'Sri Lanka', 'lk', 'AS', '', '', '413'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('194', 'St Helena and Tristan da Cunha', 'St. Helena und Tristan da Cunha','St Helena, Tristan da Cunha', '290', '1', 'St Helena and Tristan da Cunha', 'sh', 'AF', '', '', ''); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('195', 'St Kitts and Nevis', 'St. Kitts und Nevis','Saint Kitts ve Nevis', '1869', '1', 'St Kitts and Nevis', 'kn', 'NA', '', '', '354'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('196', 'St Lucia', 'St. Lucia','Saint Lucia', '1758', '1', 'St Lucia', 'lc', 'NA', '', '', '358'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('197', 'St Pierre and Miquelon', 'Saint-Pierre und Miquelon','Saint-Pierre und Miquelon', '508', '1', 'St Pierre and Miquelon', 'pm', 'NA', '', '', '308');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('198', 'St Vincent/Grenadines', 'Saint-Vincent / Grenadines','Saint-Vincent / Grenadines', '1784', '1', 'St Vincent/Grenadines', 'vc', 'NA', '', '', '360'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('199', 'Sudan', 'Sudan','Sudan', '249', '1', 'Sudan', 'sd', 'AF', '', '', '634'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('200', 'Suriname', 'Surinam','Surinam', '597', '1', 'Suriname', 'sr', 'SA', '', '', '746');  " );
		// The _tr value ends with a space inside the quotes, and SQLite stores that space. An
		// exact comparison against the name without it finds nothing.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('201', 'Swaziland', 'Swasiland','Svaziland ', '268', '1', 'Swaziland', 'sz', 'AF', '', '', '653'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('202', 'Sweden', 'Schweden','İsveç', '46', '1', 'Sweden', 'se', 'EU', '', '', '240');  " );
		// _id 203 is the fiCountry value of tdtaDid row 11. This row also has a rate.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('203', 'Switzerland', 'Schweiz','İsviçre', '41', '1', 'Switzerland', 'ch', 'EU', '1.2926\r\n', '1300024802', '228'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('204', 'Syria', 'Syrien','Suriye', '963', '1', 'Syria', 'sy', 'AS', '', '', '417'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('205', 'Taiwan', 'Taiwan','Tayvan', '886', '1', 'Taiwan', 'tw', 'AS', '', '', '466');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('206', 'Tajikistan', 'Tadschikistan','Tacikistan', '992', '1', 'Tajikistan', 'tj', 'AS', '', '', '436');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('207', 'Tanzania', 'Tansania','Tanzanya', '255', '1', 'Tanzania', 'tz', 'AF', '', '', '640'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('208', 'Thailand', 'Thailand','Tayland', '66', '1', 'Thailand', 'th', 'AS', '', '', '520');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('209', 'Togolese Republic', 'Togo','Togo', '228', '1', 'Togolese Republic', 'tg', 'AF', '', '', '615');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('210', 'Tokelau', 'Tokelau','Tokelau', '690', '1', 'Tokelau', 'tk', 'OC', '', '', ''); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('211', 'Tonga', 'Tonga','Tonga', '676', '1', 'Tonga', 'to', 'OC', '', '', '539');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('212', 'Trinidad and Tobago', 'Trinidad und Tobago','Trinidad und Tobago', '1868', '1', 'Trinidad and Tobago', 'tt', 'NA', '', '', '374'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('213', 'Tunisia', 'Tunesien','Tunus', '216', '1', 'Tunisia', 'tn', 'AF', '', '', '605'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('214', 'Turkey', 'Türkei','Türkiye', '90', '1', 'Turkey', 'tr', 'AS', '', '', '286');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('215', 'Turkmenistan', 'Turkmenistan','Türkmenistan', '993', '1', 'Turkmenistan', 'tm', 'AS', '', '', '438'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('216', 'Turks and Caicos', 'Turks- und Caicosinseln','Turks ve Caicos Adaları', '1649', '1', 'Turks and Caicos', 'tc', 'NA', '', '', '376'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('217', 'Tuvalu, Ellice Islands', 'Tuvalu','Tuvalu', '688', '1', 'Tuvalu, Ellice Islands', 'tv', 'OC', '', '', '');  " );
		// prefix_code is the bare '1' again, with code 'ap', continent 'AS' and an empty mcc.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('218', 'U.S. Pacific Islands', 'U.S. Pazifikinseln','ABD Pasifik Adaları', '1', '1', 'U.S. Pacific Islands', 'ap', 'AS', '', '', ''); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('219', 'U.S. Virgin Islands', 'U.S. Jungferninseln','ABD Virgin Adaları', '1340', '1', 'U.S. Virgin Islands', 'vi', 'NA', '', '', '332');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('220', 'Uganda', 'Uganda','Uganda', '256', '1', 'Uganda', 'ug', 'AF', '', '', '641');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('221', 'Ukraine', 'Ukraine','Ukrayna', '380', '1', 'Ukraine', 'ua', 'EU', '', '', '255'); " );
		// mcc lists three values, 424, 430 and 431, with a gap between the first two. This row
		// also has a rate.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('222', 'United Arab Emirates', 'Vereinigte Arabische Emirate','Birleşik Arap Emirlikleri', '971', '1', 'United Arab Emirates', 'ae', 'AS', '5.1064\r\n', '1300024802', '424,430,431'); " );
		// code is 'uk', and mcc has two values. _id 223 is the fiCountry value of tdtaDid row 2.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('223', 'United Kingdom', 'Großbritannien','Büyük Britanya', '44', '1', 'United Kingdom', 'uk', 'EU', '0.8647\r\n', '1300024802', '234,235'); " );
		// mcc lists seven consecutive values, 310 to 316. _id 224 is the fiCountry value of
		// tdtaDid row 3. Among the rows whose prefix_code is '1', this is the one with a rate and
		// a filled mcc.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('224', 'United States', 'Vereinigte Staaten','Amerika Birleşik Devletleri', '1', '1', 'United States', 'us', 'NA', '1.3902\r\n', '1300024802', '310,311,312,313,314,315,316');  " );
		// show is '0', and code, continent and mcc are all empty. The row still satisfies the NOT
		// NULL rules because '' counts as a value.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('225', 'Universal Personal Telecommunications', 'Persönliche Rufnummern','Özel Numara', '878', '0', 'Universal Personal Telecommunications', '', '', '', '', ''); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('226', 'Uruguay', 'Uruguay','Uruguay', '598', '1', 'Uruguay', 'uy', 'SA', '', '', '748'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('227', 'Uzbekistan', 'Usbekistan','Özbekistan', '998', '1', 'Uzbekistan', 'uz', 'AS', '', '', '434'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('228', 'Vanuatu', 'Vanuatu','Vanuatu', '678', '1', 'Vanuatu', 'vu', 'OC', '', '', '541');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('229', 'Vatican City', 'Vatikanstadt','Vatikan', '418', '1', 'Vatican City', 'va', 'EU', '', '', '225'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('230', 'Venezuela', 'Venezuela','Venezuela', '58', '1', 'Venezuela', 've', 'SA', '', '', '734'); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('231', 'Vietnam', 'Vietnam','Vietnam', '84', '1', 'Vietnam', 'vn', 'AS', '', '', '452'); " );
		// No space after the first comma in the value list, unlike most rows. Whitespace between
		// SQL values is ignored, so storage is unaffected.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('232', 'Wallis & Futuna','Wallis', 'Wallis', '681', '1', 'Wallis & Futuna', 'wf', 'OC', '', '', '543');  " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('233', 'Yemen', 'Jemen','Yemen', '967', '1', 'Yemen', 'ye', 'AS', '', '', '421'); " );
		// Shares prefix_code '243' with row 50 but uses code 'cd' and leaves mcc empty.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('234', 'Zaire - now Congo (Kinshasa)', 'Demokratische Republik Kongo','Demokratik Kongo Cumhuriyeti', '243', '1', 'Zaire - now Congo (Kinshasa)', 'cd', 'AF', '', '', ''); " );
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('235', 'Zambia', 'Sambia','Zambiya', '260', '1', 'Zambia', 'zm', 'AF', '', '', '645'); " );
		// The last country row. The ids run from 1 to 236 without gaps, so a new row would take
		// 237. tdtaDid refers to these rows by number, so renumbering existing rows changes what
		// those references point to.
		db.execSQL( " insert into tfixCountryPrefixCode (\"_id\", \"country_en\", \"country_de\",\"country_tr\", "
				+ "\"prefix_code\", \"show\", \"country\", \"code\", \"continent\", \"rate\", \"rate_date\", \"mcc\") values ('236', 'Zimbabwe', 'Simbabwe','Zimbabve', '263', '1', 'Zimbabwe', 'zw', 'AF', '', '', '648');  " );

		// For this row and the next, _id and fiId are equal; from row 3 on they differ.
		db.execSQL( "insert into tfixDnidFunction (\"_id\", \"fiId\", \"dnid_function_en\", \"dnid_function_de\") values ('1', '1', 'Landline Dialin', 'Festnetzeinwahl');" );
		db.execSQL( "insert into tfixDnidFunction (\"_id\", \"fiId\", \"dnid_function_en\", \"dnid_function_de\") values ('2', '2', 'Callback', 'Rückruf');" );
		// _id is 3 but fiId is 12. tdtaDid rows store the value 3 in fiDnidFunction, which equals
		// this row's _id and also the fiId of row 6 ('Conference'). Which column a join uses
		// decides which label those rows get.
		db.execSQL( "insert into tfixDnidFunction (\"_id\", \"fiId\", \"dnid_function_en\", \"dnid_function_de\") values ('3', '12', 'Toll Free Dialin', 'Kostenfreie Festnetzeinwahl');" );
		// fiId values are neither consecutive nor sorted (1, 2, 12, 16, 18, 3). Code cannot treat
		// fiId as a position in this table.
		db.execSQL( "insert into tfixDnidFunction (\"_id\", \"fiId\", \"dnid_function_en\", \"dnid_function_de\") values ('4', '16', 'SMS Callback', 'SMS Rueckruf');" );
		db.execSQL( "insert into tfixDnidFunction (\"_id\", \"fiId\", \"dnid_function_en\", \"dnid_function_de\") values ('5', '18', 'Standard Call', 'Standard Anruf');" );
		// The last function row, _id 6, whose fiId 3 is the smallest fiId after 1 and 2.
		db.execSQL( "insert into tfixDnidFunction (\"_id\", \"fiId\", \"dnid_function_en\", \"dnid_function_de\") values ('6', '3', 'Conference', 'Konferenz');" );

		// Extra leading spaces in the statement are harmless. fiCountry 82 points to the Germany
		// row, and fiDnidFunction 1 matches function row 1 by either _id or fiId. txDid is TEXT,
		// so its leading zero is kept; an INTEGER column would drop it. The quoted fiId becomes an
		// integer through the column's affinity.
		db.execSQL( "    insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('1', '7726', '020000000001', '82', '1');" );
		// fiCountry 223 points to the United Kingdom row. This txDid has one digit fewer than row
		// 1's, which shows that no fixed length is assumed.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('2', '228', '02000000002', '223', '1');  " );
		// fiCountry 224 points to the United States row. The first seeded row with fiDnidFunction
		// 3, the value whose meaning depends on the join column chosen in tfixDnidFunction.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('3', '7666', '18000000003', '224', '3');  " );
		// fiCountry 22 points to the Belgium row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('4', '248', '030000004', '22', '1');  " );
		// fiCountry 75 points to the France row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('5', '268', '0100000005', '75', '1');  " );
		// fiCountry 103 points to the Ireland row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('6', '308', '0300000006', '103', '1');  " );
		// fiCountry 105 points to the Italy row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('7', '328', '0200000007', '105', '1');  " );
		// fiCountry 192 points to the Spain row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('8', '368', '0900000008', '192', '1');  " );
		// fiCountry 202 points to the Sweden row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('9', '389', '0800000009', '202', '1');  " );
		// fiCountry 15 points to the Austria row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('10', '408', '010000010', '15', '1');  " );
		// fiCountry 203 points to the Switzerland row, with fiDnidFunction 1.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('11', '188', '0400000011', '203', '1');  " );
		// fiCountry 149 points to the Netherlands row. This is the last seeded row with
		// fiDnidFunction 1; rows 13 to 24 all use 3.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('12', '348', '0200000012', '149', '1');  " );
		// fiCountry 13 points to the Australia row, not to row 14, which shares its code and mcc.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('13', '6424', '1800000013', '13', '3');  " );
		// fiCountry 58 points to the Denmark row. txDid has eight digits, the shortest seeded
		// here.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('14', '7584', '80000014', '58', '3');  " );
		// fiCountry 104 points to the Israel row, with fiDnidFunction 3.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('15', '6446', '1800000015', '104', '3');  " );
		// fiCountry 108 points to the Japan row. The two leading zeros of txDid survive only
		// because the column is TEXT.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('16', '7602', '006600000016', '108', '3');  " );
		// fiCountry 39 points to the Canada row, one of several rows with prefix '1'. The link
		// goes by _id, so the shared prefix does not matter here.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('17', '6432', '8770000017', '39', '3');  " );
		// fiCountry 47 points to the Colombia row, with fiDnidFunction 3.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('18', '6436', '018000000018', '47', '3');  " );
		// fiCountry 123 points to the Luxembourg row, with fiDnidFunction 3.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('19', '7608', '80000019', '123', '3');  " );
		// fiCountry 170 points to the Poland row, and txDid again begins with two zeros.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('20', '7620', '008000000020', '170', '3');  " );
		// fiCountry 185 points to the Singapore row, with fiDnidFunction 3.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('21', '7962', '8000000021', '185', '3');  " );
		// fiCountry 191 points to the South Korea row. txDid has fourteen digits, the longest
		// seeded here.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('22', '7576', '00798000000022', '191', '3');  " );
		// fiCountry 57 points to the Czech Republic row, with fiDnidFunction 3.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('23', '7965', '800000023', '57', '3');  " );
		// fiCountry 97 points to the Hungary row. This is the last seeded row, so the
		// AUTOINCREMENT counter stands at 24 after onCreate.
		db.execSQL( " insert into tdtaDid (\"_id\", \"fiId\", \"txDid\", \"fiCountry\", \"fiDnidFunction\") values ('24', '7596', '0600000024', '97', '3');  " );

		// The stored prefixes start with '1' and carry no leading zero or '+', so they match only
		// numbers already written in that form. The provider label is free text; the same label
		// repeats on many rows.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('1', '151', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('2', '152', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('3', '155', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('4', '157', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('5', '159', 'o2');  " );
		// '1511' sits inside the three-digit prefix '151' from row 1, and both carry the same
		// label. A number starting 15112 matches both rows, and either choice gives the same
		// provider. The same holds for rows 7 to 10.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('6', '1511', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('7', '1512', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('8', '1514', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('9', '1515', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('10', '1516', 'tmobile');  " );
		// '1520' to '1529' here and below sit inside '152' from row 2, and all carry the same
		// label as that row. Shorter-match and longer-match lookups therefore agree for numbers
		// starting 152.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('11', '1520', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('12', '1521', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('13', '1522', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('14', '1523', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('15', '1525', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('16', '1529', 'vodafone');  " );
		// '1570' to '1578' sit inside '157' from row 4 with the same label. '155' on row 3 has no
		// four-digit rows under it.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('17', '1570', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('18', '1573', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('19', '1575', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('20', '1577', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('21', '1578', 'eplus');  " );
		// '160', '162' and '163' have no longer prefixes under them, so a number starting 160
		// matches exactly one row.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('22', '160', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('23', '162', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('24', '163', 'eplus');  " );
		// Rows 25 to 34 cover '170' through '179' with one row each and no four-digit prefixes
		// under them.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('25', '170', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('26', '171', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('27', '172', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('28', '173', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('29', '174', 'vodafone');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('30', '175', 'tmobile');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('31', '176', 'o2');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('32', '177', 'eplus');  " );
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('33', '178', 'eplus');  " );
		// The last seeded prefix row, _id 34. _id here is a plain INTEGER PRIMARY KEY without
		// AUTOINCREMENT, so later inserts without an _id take one more than the current largest
		// id.
		db.execSQL( " insert into tnetwork_prefix (\"_id\", \"number_prefix\", \"network_provider\") values ('34', '179', 'o2');  " );
	}

	/**
	 * Called when the stored version is lower than 23. oldVersion and newVersion are not read, so
	 * every upgrade path does the same thing: drop all six tables and rebuild them from onCreate.
	 * Rows written at runtime to tdtaCard and tcalllog, and any changes to the seeded tables, do
	 * not survive. The framework runs this inside one transaction, so a failure leaves the old
	 * tables and version in place.
	 */
	@Override
	public final void onUpgrade( SQLiteDatabase database, int oldVersion, int newVersion )
	{

		// IF EXISTS stops a drop from failing when an older file lacks one of these tables. No
		// foreign keys are declared, so the drop order does not matter.
		database.execSQL( "DROP TABLE IF EXISTS tfixCountryPrefixCode" );
		database.execSQL( "DROP TABLE IF EXISTS tdtaDid" );
		database.execSQL( "DROP TABLE IF EXISTS tfixDnidFunction" );
		database.execSQL( "DROP TABLE IF EXISTS tdtaCard" );
		database.execSQL( "DROP TABLE IF EXISTS tcalllog" );
		database.execSQL( "DROP TABLE IF EXISTS tnetwork_prefix" );
		// onCreate uses plain CREATE TABLE, without IF NOT EXISTS. Every table it creates must
		// therefore be dropped above first; a table added to onCreate but missing from this list
		// makes this call throw, and the upgrade rolls back.
		onCreate( database );
	}
}
