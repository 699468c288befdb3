/*
 * Holds the database file name, the CREATE TABLE statements and the column-name strings for the
 * local tables, along with public static non-final fields that act as process-wide shared state.
 * The class has no methods, so it does nothing itself: the final strings are SQL text and column
 * names for other code to pass to the database, and the non-final fields keep their starting
 * values until other code assigns them. No statement here declares REFERENCES between tables, so
 * the tables can be created in any order. None uses IF NOT EXISTS, so each one runs once against a
 * database that does not yet hold that table, and running it again raises an error.
 */
package com.ixnovik.sba3.GPSandroid;

/**
 * Every member is static, so all code in the process reads and writes one shared copy of each
 * field, and nothing is tied to an instance.
 */
public class  GlobalVar {    

	/**
	 * File name of the local database that the CREATE statements below build.
	 */
	public static final String DATABASE_NAME = "DTCDB.db";
	
	/**
	 * The non-final strings start as empty strings, not null, so calls such as equals or length on
	 * them work before any assignment.
	 */
	public static String MY_PHONE_NUMBER = "" ;
	/**
	 * 0.0 is both the starting value and a real coordinate, so these fields alone cannot tell an
	 * unset position from a point on the equator or the prime meridian.
	 */
	public static double MY_CURRENT_LAT = 0.0;  
	public static double MY_CURRENT_LON = 0.0;  
	/**
	 * Holds speed as an int, while _SPEED further down is a double and t_sp_tr declares its _SPEED
	 * column as NVARCHAR(10), so a value moving between them must be converted each time.
	 */
	public static int     MY_CURRENT_SPEED = 0;

	public static String  PHONE_SELECTED		= "";
	
	public static int gTIMER				= 5;

	
	
	/**
	 * Matches the id column of W_WORK_TR and T_SEARCH_TR and holds the same string as COLUMN_IDS.
	 */
	public static final String ID = "id";
	// 1 Table T_CONFIG
	public static final String SQL_CONFIG_TR = "CREATE TABLE t_config_tr (i_server_ip nvarchar(30)  NOT NULL,i_server_port int Default 0)";	
	/**
	 * Names columns of t_config_tr, created by the statement above. There i_server_ip is NOT NULL
	 * and i_server_port has Default 0, so an insert that gives only the IP stores port 0.
	 */
	public static final String COLUMN_SERVER_IP = "i_server_ip";
	public static final String COLUMN_SERVER_PORT = "i_server_port";
	public static final String COLUMN_TIMER = "i_TimeInterval";
	public static final String COLUMN_LOGINID = "i_id";
	
	// Login
	public static final String SQL_T_LOGIN_TR = "CREATE TABLE T_LOGIN_TR (i_id nvarchar(25)  NOT NULL,i_code nvarchar(30)  NOT NULL,i_name nvarchar(30)  NOT NULL,i_distance nvarchar(50)  NOT NULL )";	
	/**
	 * Column names for T_LOGIN_TR. Its four columns are all NOT NULL with no defaults, so every
	 * insert must supply i_id, i_code, i_name and i_distance, and with no primary key the table
	 * accepts duplicate rows.
	 */
	public static final String COLUMN_IDS = "id";
	public static final String COLUMN_ID = "i_id";
	public static final String COLUMN_CODE = "i_code";
	public static final String COLUMN_NAME = "i_name";
	/**
	 * Holds the same string as COLUMN_DISTANCE, and both fit the i_distance column of T_LOGIN_TR
	 * and of t_distance_tr.
	 */
	public static final String COLUMN_I_DISTANCE = "i_distance";

	
	// Transction Table t_sp_tr
	public static final String SQL_T_SP_TR = "CREATE TABLE t_sp_tr (_SP nvarchar(2)  NOT NULL,_LAT decimal(18, 10)  NOT NULL,_LON decimal(18, 10)  NOT NULL,_TIME datetime  NOT NULL,_PDASTATUS nvarchar(2)  NOT NULL,_GPSSTATUS nvarchar(2)  NOT NULL,_SPEED NVARCHAR(10)  NOT NULL,_SERIAL NVARCHAR(20)  NOT NULL,_EMEI nvarchar(20)  NOT NULL,_DISTANCE nvarchar(50)  NOT NULL,_VERSION nvarchar(3)  NOT NULL )";
	/**
	 * The eleven COLUMN__ constants from here through COLUMN__DISTANCE name the eleven columns of
	 * t_sp_tr, one each. Every column there is NOT NULL with no default, so each insert must
	 * supply all eleven.
	 */
	public static final String COLUMN__VERSION = "_VERSION";
	public static final String COLUMN__GPSSTATUS = "_GPSSTATUS";
	public static final String COLUMN__EMEI = "_EMEI";
	public static final String COLUMN__SERIAL = "_SERIAL";
	public static final String COLUMN__PDASTATUS = "_PDASTATUS";
	
	/**
	 * _LAT and _LON are declared decimal(18, 10): up to 18 digits, 10 of them after the point,
	 * which leaves 8 before it. For example, 123.4567890123 fits.
	 */
	public static final String COLUMN__LAT = "_LAT";
	public static final String COLUMN__LON = "_LON";
	public static final String COLUMN__TIME = "_TIME";
	public static final String COLUMN__SP = "_SP";	
	public static final String COLUMN__SPEED = "_SPEED";	
	public static final String COLUMN__DISTANCE = "_DISTANCE";
	
	// Table W_WORK_TR
	public static final String SQL_W_WORK_TR = "CREATE TABLE W_WORK_TR (id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,i_date decimal datetime  NOT NULL,i_mile nvarchar(10)  NOT NULL)";	
	/**
	 * Columns of W_WORK_TR. Its id column is an AUTOINCREMENT primary key, so inserts supply only
	 * i_date and i_mile. I_MILE also fits the nullable i_mile column of the five visit-style
	 * tables.
	 */
	public static final String I_DATE = "i_date";
	public static final String I_MILE = "i_mile";
	
	/**
	 * COLUMN_I_LAT and COLUMN_I_LON hold the same strings as COLUMN_LAT and COLUMN_LON, so the two
	 * pairs can be used interchangeably in queries.
	 */
	public static final String COLUMN_I_LAT = "i_lat";	
	public static final String COLUMN_I_LON = "i_lon";
	/**
	 * Names the i_message_no column of t_send_message_tr.
	 */
	public static final String COLUMN_MESSAGE_NO = "i_message_no";
	
	
	/**
	 * Shared mutable values that start at empty strings or 0.0. TIME alone starts at the text
	 * time.
	 */
	public static String MILE 				= "";
	public static String TIME 				= "time";
	/**
	 * Two separate coordinate pairs, LAST_LAT/LAST_LON and LAST_LAT2/LAST_LON2, both starting at
	 * 0.0; writing one pair does not change the other.
	 */
	public static double LAST_LAT 			= 0.0;
	public static double LAST_LON 			= 0.0;
	public static double LAST_LAT2  		= 0.0;
	public static double LAST_LON2  		= 0.0;	
	public static double DISTANCE 			= 0.0;
	
	/**
	 * Numeric fields that start at 0.0 and change only when other code assigns them.
	 */
	public static double DISTANCE_TRACK 	= 0.0;
	public static double SUMSP 				= 0.0;	
	public static double CALCULATE 			= 0.0;
	public static double _SPEED 			= 0.0;
	public static String _MAX_MILE			= "";			
	public static double _SUM 				= 0.0;		
	public static String _REF_ERR			= "";		
	
//	2 Table t_distance_tr	
	public static final String SQL_T_DISTANCE_TR = "CREATE TABLE t_distance_tr (i_distance nvarchar(30)  NOT NULL,i_lat decimal(18, 10)  NOT NULL,i_lon decimal(18, 10)  NOT NULL)";
	public static final String COLUMN_DISTANCE = "i_distance";
	public static final String COLUMN_LAT = "i_lat";
	public static final String COLUMN_LON = "i_lon";
	
	public static final String URI_LOCATION = "LOCATION";
	
	// 3 Table  t_send_message_tr
	
	public static final String SQL_T_SEND_MESSAGE_TR = "CREATE TABLE t_send_message_tr (i_id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,i_message_no nvarchar(23)  NOT NULL,i_send_date datetime  NOT NULL,i_phon_no nvarchar(100)  NOT NULL,i_message nvarchar(50)  NOT NULL,i_result_message nvarchar(3)  NULL,i_result_lat decimal(18, 10)  NULL,i_result_lon decimal(18, 10)  NULL,i_result_status int  NULL,i_flag_receive int Default 0,i_speed int Default 0,i_name nvarchar (20) NULL)";
	
	
	/**
	 * Column names for t_send_message_tr. That table numbers i_id itself, accepts null for the
	 * i_result_* columns and i_name, and defaults i_flag_receive and i_speed to 0, so an insert
	 * needs only i_message_no, i_send_date, i_phon_no and i_message.
	 */
	public static final String COLUMN_DATE = "i_send_date";
	public static final String COLUMN_PHONNO = "i_phon_no";
	public static final String COLUMN_MESSAGE = "i_message";
	public static final String COLUMN_RESULT_MESSAGE = "i_result_message";
	
	
	/**
	 * Twenty columns, of which every one except i_mile and i_customer_no is NOT NULL. With no
	 * primary key, repeated i_visit_id values are accepted.
	 */
	public static final String SQL_T_VISIT_TR = "CREATE TABLE t_visit_tr (i_visit_id nvarchar(25)  NOT NULL,i_visit_type nvarchar(10)  NOT NULL,i_customer_code nvarchar(15)  NOT NULL,i_customer_name nvarchar(100)  NOT NULL,i_branch_name nvarchar(50)  NOT NULL,i_branch_code nvarchar(3)  NOT NULL,i_branch_tel NVARCHAR(10)  NOT NULL,i_branch_fax NVARCHAR(10)  NOT NULL,i_contact_code nvarchar(10)  NOT NULL,i_contact_name nvarchar(100)  NOT NULL,i_contact_mobile NVARCHAR(10)  NOT NULL,i_contact_tel NVARCHAR(10)  NOT NULL,i_note nvarchar(512)  NOT NULL,i_complaint nvarchar(10)  NOT NULL,i_visit_date datetime  NOT NULL,i_lat decimal(18, 10)  NOT NULL,i_lng decimal(18, 10)  NOT NULL,i_imei nvarchar(50)  NOT NULL,i_mile nvarchar(50)  NULL,i_customer_no nvarchar(10)  NULL )";	
	public static final String SQL_T_VISIT_TR2 = "CREATE TABLE t_visit_tr2 (i_visit_id nvarchar(25)  NOT NULL,i_visit_type nvarchar(10)  NOT NULL,i_customer_code nvarchar(15)  NOT NULL,i_customer_name nvarchar(100)  NOT NULL,i_branch_name nvarchar(50)  NOT NULL,i_branch_code nvarchar(3)  NOT NULL,i_branch_tel NVARCHAR(10)  NOT NULL,i_branch_fax NVARCHAR(10)  NOT NULL,i_contact_code nvarchar(10)  NOT NULL,i_contact_name nvarchar(100)  NOT NULL,i_contact_mobile NVARCHAR(10)  NOT NULL,i_contact_tel NVARCHAR(10)  NOT NULL,i_note nvarchar(512)  NOT NULL,i_complaint nvarchar(10)  NOT NULL,i_visit_date datetime  NOT NULL,i_lat decimal(18, 10)  NOT NULL,i_lng decimal(18, 10)  NOT NULL,i_imei nvarchar(50)  NOT NULL,i_mile nvarchar(50)  NULL,i_customer_no nvarchar(10)  NULL )";	
	/**
	 * Creates t_work_tr, a table separate from W_WORK_TR. It has the same
	 * column list as t_visit_tr, t_visit_tr2, t_plan_tr and t_saveplan_tr, so rows map between
	 * these five tables column for column.
	 */
	public static final String SQL_T_WORK_TR = "CREATE TABLE t_work_tr (i_visit_id nvarchar(25)  NOT NULL,i_visit_type nvarchar(10)  NOT NULL,i_customer_code nvarchar(15)  NOT NULL,i_customer_name nvarchar(100)  NOT NULL,i_branch_name nvarchar(50)  NOT NULL,i_branch_code nvarchar(3)  NOT NULL,i_branch_tel NVARCHAR(10)  NOT NULL,i_branch_fax NVARCHAR(10)  NOT NULL,i_contact_code nvarchar(10)  NOT NULL,i_contact_name nvarchar(100)  NOT NULL,i_contact_mobile NVARCHAR(10)  NOT NULL,i_contact_tel NVARCHAR(10)  NOT NULL,i_note nvarchar(512)  NOT NULL,i_complaint nvarchar(10)  NOT NULL,i_visit_date datetime  NOT NULL,i_lat decimal(18, 10)  NOT NULL,i_lng decimal(18, 10)  NOT NULL,i_imei nvarchar(50)  NOT NULL,i_mile nvarchar(50)  NULL,i_customer_no nvarchar(10)  NULL )";	
	
		
	/**
	 * t_plan_tr and t_saveplan_tr use the same twenty-column list, so the five statements differ
	 * only in table name.
	 */
	public static final String SQL_T_PLAN_TR = "CREATE TABLE t_plan_tr (i_visit_id nvarchar(25)  NOT NULL,i_visit_type nvarchar(10)  NOT NULL,i_customer_code nvarchar(15)  NOT NULL,i_customer_name nvarchar(100)  NOT NULL,i_branch_name nvarchar(50)  NOT NULL,i_branch_code nvarchar(3)  NOT NULL,i_branch_tel NVARCHAR(10)  NOT NULL,i_branch_fax NVARCHAR(10)  NOT NULL,i_contact_code nvarchar(10)  NOT NULL,i_contact_name nvarchar(100)  NOT NULL,i_contact_mobile NVARCHAR(10)  NOT NULL,i_contact_tel NVARCHAR(10)  NOT NULL,i_note nvarchar(512)  NOT NULL,i_complaint nvarchar(10)  NOT NULL,i_visit_date datetime  NOT NULL,i_lat decimal(18, 10)  NOT NULL,i_lng decimal(18, 10)  NOT NULL,i_imei nvarchar(50)  NOT NULL,i_mile nvarchar(50)  NULL,i_customer_no nvarchar(10)  NULL )";	
	public static final String SQL_T_SAVEPLAN_TR = "CREATE TABLE t_saveplan_tr (i_visit_id nvarchar(25)  NOT NULL,i_visit_type nvarchar(10)  NOT NULL,i_customer_code nvarchar(15)  NOT NULL,i_customer_name nvarchar(100)  NOT NULL,i_branch_name nvarchar(50)  NOT NULL,i_branch_code nvarchar(3)  NOT NULL,i_branch_tel NVARCHAR(10)  NOT NULL,i_branch_fax NVARCHAR(10)  NOT NULL,i_contact_code nvarchar(10)  NOT NULL,i_contact_name nvarchar(100)  NOT NULL,i_contact_mobile NVARCHAR(10)  NOT NULL,i_contact_tel NVARCHAR(10)  NOT NULL,i_note nvarchar(512)  NOT NULL,i_complaint nvarchar(10)  NOT NULL,i_visit_date datetime  NOT NULL,i_lat decimal(18, 10)  NOT NULL,i_lng decimal(18, 10)  NOT NULL,i_imei nvarchar(50)  NOT NULL,i_mile nvarchar(50)  NULL,i_customer_no nvarchar(10)  NULL )";	
	/**
	 * The names in this group through COLUMN_CUSTOMER_NO cover the visit-style columns except
	 * i_lat, i_lng, i_imei and i_mile, and two entries differ: COLUMN_LATI and COLUMN_LOGI.
	 */
	public static final String COLUMN_VISIT_ID = "i_visit_id";
	public static final String COLUMN_VISIT_TYPE = "i_visit_type";
	public static final String COLUMN_CUSTOMER_CODE = "i_customer_code";
	public static final String COLUMN_CUSTOMER_NAME = "i_customer_name";
	public static final String COLUMN_BRANCH_NAME = "i_branch_name";
	public static final String COLUMN_BRANCH_CODE = "i_branch_code";
	public static final String COLUMN_BRANCH_TEL = "i_branch_tel";
	public static final String COLUMN_BRANCH_FAX = "i_branch_fax";
	public static final String COLUMN_CONTACT_CODE = "i_contact_code";
	public static final String COLUMN_CONTACT_NAME = "i_contact_name";
	public static final String COLUMN_CONTACT_MOBILE = "i_contact_mobile";
	public static final String COLUMN_CONTACT_TEL = "i_contact_tel";
	public static final String COLUMN_NOTE = "i_note";
	public static final String COLUMN_COMPLAINT = "i_complaint";
	public static final String COLUMN_VISIT_DATE = "i_visit_date";
	/**
	 * i_lati and i_logi match the nullable columns of t_barcode_tr. The visit-style tables use
	 * i_lat and i_lng instead, which COLUMN_LATT2 and COLUMN_LONN2 hold.
	 */
	public static final String COLUMN_LATI = "i_lati";
	public static final String COLUMN_LOGI = "i_logi";
	public static final String COLUMN_CUSTOMER_NO = "i_customer_no";
	
	/**
	 * COLUMN_IMEI, COLUMN_IMEI2 and COLUMN_IMEIS hold the same string, as do COLUMN_LATT2,
	 * COLUMN_LATT, COLUMN_LATTS and the Sz and Szz forms, so any of them names the same column.
	 */
	public static final String COLUMN_LATT2 = "i_lat";
	public static final String COLUMN_LONN2 = "i_lng";
	public static final String COLUMN_IMEI = "i_imei";
	public static final String COLUMN_IMEI2 = "i_imei";
	public static final String COLUMN_IMEIS = "i_imei";
	
	/**
	 * Each constant here holds the same string as the one of the same name without the trailing 2.
	 * This group has no i_imei entry of its own, but COLUMN_IMEI2 above supplies one.
	 */
	public static final String COLUMN_VISIT_ID2 = "i_visit_id";
	public static final String COLUMN_VISIT_TYPE2 = "i_visit_type";
	public static final String COLUMN_CUSTOMER_CODE2 = "i_customer_code";
	public static final String COLUMN_CUSTOMER_NAME2 = "i_customer_name";	
	public static final String COLUMN_BRANCH_NAME2 = "i_branch_name";
	public static final String COLUMN_BRANCH_CODE2 = "i_branch_code";
	public static final String COLUMN_BRANCH_TEL2 = "i_branch_tel";
	public static final String COLUMN_BRANCH_FAX2 = "i_branch_fax";
	public static final String COLUMN_CONTACT_CODE2 = "i_contact_code";
	public static final String COLUMN_CONTACT_NAME2 = "i_contact_name";
	public static final String COLUMN_CONTACT_MOBILE2 = "i_contact_mobile";
	public static final String COLUMN_CONTACT_TEL2 = "i_contact_tel";
	public static final String COLUMN_NOTE2 = "i_note";
	public static final String COLUMN_COMPLAINT2 = "i_complaint";
	public static final String COLUMN_VISIT_DATE2 = "i_visit_date";
	public static final String COLUMN_LATT = "i_lat";
	public static final String COLUMN_LONN = "i_lng";
	public static final String COLUMN_CUSTOMER_NO2 = "i_customer_no";
	
	/**
	 * This group, suffixed S, repeats the same column strings once more. Because the values are
	 * equal, a query built with one group reads the same column as one built with another.
	 */
	public static final String COLUMN_VISIT_IDS = "i_visit_id";
	public static final String COLUMN_VISIT_TYPES = "i_visit_type";
	public static final String COLUMN_CUSTOMER_CODES = "i_customer_code";
	public static final String COLUMN_CUSTOMER_NAMES = "i_customer_name";
	public static final String COLUMN_BRANCH_NAMES = "i_branch_name";
	public static final String COLUMN_BRANCH_CODES = "i_branch_code";
	public static final String COLUMN_BRANCH_TELS = "i_branch_tel";
	public static final String COLUMN_BRANCH_FAXS = "i_branch_fax";
	public static final String COLUMN_CONTACT_CODES = "i_contact_code";
	public static final String COLUMN_CONTACT_NAMES = "i_contact_name";
	public static final String COLUMN_CONTACT_MOBILES = "i_contact_mobile";
	public static final String COLUMN_CONTACT_TELS = "i_contact_tel";
	public static final String COLUMN_NOTES = "i_note";
	public static final String COLUMN_COMPLAINTS = "i_complaint";
	public static final String COLUMN_VISIT_DATES = "i_visit_date";
	public static final String COLUMN_LATTS = "i_lat";
	public static final String COLUMN_LONNS = "i_lng";
	public static final String COLUMN_CUSTOMER_NOS = "i_customer_no";
	
	/**
	 * The Sz group adds COLUMN_IMEISz, so it names nineteen of the twenty visit-style columns.
	 * Only i_mile is left out, and it is reachable as I_MILE.
	 */
	public static final String COLUMN_VISIT_IDSz = "i_visit_id";
	public static final String COLUMN_VISIT_TYPESz = "i_visit_type";
	public static final String COLUMN_CUSTOMER_CODESz = "i_customer_code";
	public static final String COLUMN_CUSTOMER_NAMESz = "i_customer_name";
	public static final String COLUMN_BRANCH_NAMESz = "i_branch_name";
	public static final String COLUMN_BRANCH_CODESz = "i_branch_code";
	public static final String COLUMN_BRANCH_TELSz = "i_branch_tel";
	public static final String COLUMN_BRANCH_FAXSz = "i_branch_fax";
	public static final String COLUMN_CONTACT_CODESz = "i_contact_code";
	public static final String COLUMN_CONTACT_NAMESz = "i_contact_name";
	public static final String COLUMN_CONTACT_MOBILESz = "i_contact_mobile";
	public static final String COLUMN_CONTACT_TELSz = "i_contact_tel";
	public static final String COLUMN_NOTESz = "i_note";
	public static final String COLUMN_COMPLAINTSz = "i_complaint";
	public static final String COLUMN_VISIT_DATESz = "i_visit_date";
	public static final String COLUMN_LATTSz = "i_lat";
	public static final String COLUMN_LONNSz = "i_lng";
	public static final String COLUMN_CUSTOMER_NOSz = "i_customer_no";
	public static final String COLUMN_IMEISz = "i_imei";
	
	/**
	 * The Szz group holds the same nineteen strings as the Sz group.
	 */
	public static final String COLUMN_VISIT_IDSzz = "i_visit_id";
	public static final String COLUMN_VISIT_TYPESzz = "i_visit_type";
	public static final String COLUMN_CUSTOMER_CODESzz = "i_customer_code";
	public static final String COLUMN_CUSTOMER_NAMESzz = "i_customer_name";
	public static final String COLUMN_BRANCH_NAMESzz = "i_branch_name";
	public static final String COLUMN_BRANCH_CODESzz = "i_branch_code";
	public static final String COLUMN_BRANCH_TELSzz = "i_branch_tel";
	public static final String COLUMN_BRANCH_FAXSzz = "i_branch_fax";
	public static final String COLUMN_CONTACT_CODESzz = "i_contact_code";
	public static final String COLUMN_CONTACT_NAMESzz = "i_contact_name";
	public static final String COLUMN_CONTACT_MOBILESzz = "i_contact_mobile";
	public static final String COLUMN_CONTACT_TELSzz = "i_contact_tel";
	public static final String COLUMN_NOTESzz = "i_note";
	public static final String COLUMN_COMPLAINTSzz = "i_complaint";
	public static final String COLUMN_VISIT_DATESzz = "i_visit_date";
	public static final String COLUMN_LATTSzz = "i_lat";
	public static final String COLUMN_LONNSzz = "i_lng";
	public static final String COLUMN_CUSTOMER_NOSzz = "i_customer_no";
	public static final String COLUMN_IMEISzz = "i_imei";	
	
	
	/**
	 * Starts as an empty string, not null.
	 */
	public static String planID = "";
	
	
	/**
	 * id is an AUTOINCREMENT primary key, so inserts supply only a_lat and a_lon, named by the two
	 * constants below.
	 */
	public static final String SQL_T_SEARCH_TR = "CREATE TABLE T_SEARCH_TR (id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,a_lat decimal(18, 10)  NOT NULL,a_lon decimal(18, 10)  NOT NULL)";
	public static  final String COLUMN_LAAT = "a_lat";	
	public static  final String COLUMN_LOON = "a_lon";	
	
	/**
	 * All nine columns of a_tr, including lat and lon, are declared nvarchar(50) and NOT NULL.
	 * Coordinates here are therefore stored as text, and every insert must supply all nine values.
	 */
	public static final String SQL_a_tr = "CREATE TABLE a_tr (branchname nvarchar(50)  NOT NULL,custname nvarchar(50)  NOT NULL,contname nvarchar(50)  NOT NULL,branchtel nvarchar(50)  NOT NULL,district nvarchar(50)  NOT NULL,ampur nvarchar(50)  NOT NULL,province nvarchar(50)  NOT NULL,lat nvarchar(50)  NOT NULL,lon nvarchar(50)  NOT  NULL )";
	public static final String COLUMN_branchname =  "branchname";
	public static final String COLUMN_custname =  "custname";   
	public static final String COLUMN_contname =  "contname";  
	public static final String COLUMN_branchtel = "branchtel";
	public static final String COLUMN_district = "district";   
	public static final String COLUMN_ampur = "ampur";
	public static final String COLUMN_province = "province"   ;
	/**
	 * COLUMN_lat and COLUMN_LAT are different fields because Java identifiers are case-sensitive.
	 * This one holds lat, for a_tr, while COLUMN_LAT holds i_lat.
	 */
	public static final String COLUMN_lat = "lat";
	public static final String COLUMN_lon = "lon";
	
	/**
	 * Column names for t_barcode_tr. There i_lati, i_logi and i_notey accept null and the other
	 * five columns must be supplied.
	 */
	public static  final String COLUMN_BARCODE_ID = "i_barcode_id";	
	public static  final String COLUMN_BARCODE_NO = "i_barcode_no";	
	public static  final String COLUMN_BARCODE_DATE = "i_barcode_date";		
	public static  final String COLUMN_SIM = "i_sim";	
	public static  final String COLUMN_EMEI = "i_emei";	
	public static  final String COLUMN_NOTEY = "i_notey";	
	
	public static final String SQL_T_BARCODE_TR = "CREATE TABLE t_barcode_tr (i_barcode_id  nvarchar(25)  NOT NULL,i_barcode_no nvarchar(50)  NOT NULL,i_lati decimal(18, 10)  NULL,i_logi decimal(18, 10)  NULL,i_barcode_date datetime  NOT NULL,i_sim nvarchar(50)  NOT NULL,i_emei nvarchar(50)  NOT NULL,i_notey nvarchar(255)   NULL )";
	
	/**
	 * Columns of t_location_DATABASE_tr. location_id numbers itself and both coordinates accept
	 * null, so an insert with no values still adds a row.
	 */
	public static  final String COLUMN_LOCATION_ID = "location_id";	
	public static  final String COLUMN_LOCATION_LAT = "location_lat";	
	public static  final String COLUMN_LOCATION_LON = "location_lon";	
	
	public static final String SQL_T_LOCATION_DATABASE_TR = "CREATE TABLE t_location_DATABASE_tr (location_id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,location_lat decimal(18, 10)  NULL,location_lon decimal (18, 10)  NULL)";
	
	public static String NAME_XML 	= "";
	
	/**
	 * Names the i_address column of t_address_tr. That table's i_lat and i_lon match COLUMN_LAT
	 * and COLUMN_LON above.
	 */
	public static final String COLUMN_ADDRESS = "i_address";	
	/**
	 * i_id_station numbers itself. i_station, i_address, i_add_station and i_time must be
	 * supplied, and the coordinates may be null.
	 */
	public static final String SQL_T_ADDRESS_TR = "CREATE TABLE t_address_tr (i_id_station INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,i_station nvarchar(30)  NOT NULL,i_address nvarchar(100)  NOT NULL,i_lat decimal(18, 10)  NULL,i_lon decimal(18, 10)  NULL,i_add_station nvarchar(30)  NOT NULL,i_time datetime  NOT NULL)";	
	public static final String COLUMN_ID_STATION = "i_id_station";
	public static final String COLUMN_STATION_NAME = "i_station";
	public static final String COLUMN_TIME = "i_time";
	
	/**
	 * t_timer_tr has one int column with Default 0 and no key, so it may hold any number of rows.
	 */
	public static final String SQL_T_TIMER_TR = "CREATE TABLE t_timer_tr (i_timer int Default 0)";
	
	/**
	 * Both codes are three characters long.
	 */
	public static final String SMS_REQUEST		= "REQ";
	public static final String SMS_ALERT		= "ALT";
	/**
	 * Starts at 0.0, and NAME_LOGIN starts as an empty string.
	 */
	public static double Register = 0.0;
	public static String NAME_LOGIN = "";
	
	/**
	 * Mutable defaults for a server endpoint. t_config_tr declares i_server_ip and i_server_port
	 * columns with the same roles. These fields, together with gTimeInterval2Sock and gMeter, keep
	 * their starting values until other code assigns them.
	 */
	public static String gSERVER_IP		    		= "203.0.113.10";
	public static int    gSERVER_PORT				= 8080;
	public static int    gTimeInterval2Sock			= 5;	
	public static int    gMeter    = 1000;	
}
