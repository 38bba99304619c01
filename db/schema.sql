-- Schema for MariaDB (run with lower_case_table_names=1) and for the tests' H2 in MySQL mode.
-- Z5_UserInfo is also spelled z5_userinfo in the SQL: one table.
CREATE TABLE AdminUserInfo (id INT AUTO_INCREMENT PRIMARY KEY, usercode VARCHAR(100), username VARCHAR(100), password VARCHAR(100), status INT, type INT DEFAULT 1);
CREATE TABLE SY_MyMenu (ID BIGINT AUTO_INCREMENT PRIMARY KEY, Pid INT, Name VARCHAR(100), Url VARCHAR(100), Status INT);
CREATE TABLE SY_Authority (ID INT AUTO_INCREMENT PRIMARY KEY, Name VARCHAR(100), Description VARCHAR(100));
CREATE TABLE SY_UserToAuth (ID INT AUTO_INCREMENT PRIMARY KEY, UserID INT, AuthID INT, State INT);
CREATE TABLE SY_AuthToMenu (ID INT AUTO_INCREMENT PRIMARY KEY, AuthID INT, MenuID INT, State INT);
CREATE TABLE user_info (id INT AUTO_INCREMENT PRIMARY KEY, phone VARCHAR(100), password VARCHAR(100), nick VARCHAR(100), state VARCHAR(100), sysdate DATETIME);
CREATE TABLE user_detail (id INT AUTO_INCREMENT PRIMARY KEY, uid VARCHAR(100), username VARCHAR(100), sex VARCHAR(100), birthdaytype VARCHAR(100), year VARCHAR(100), month VARCHAR(100), day VARCHAR(100), email VARCHAR(100), qq VARCHAR(100), province VARCHAR(100), city VARCHAR(100), county VARCHAR(100));
CREATE TABLE user_bankcard (id INT AUTO_INCREMENT PRIMARY KEY, uid VARCHAR(100), bankcardno VARCHAR(100), address VARCHAR(100), bankno VARCHAR(100), realname VARCHAR(100), identity VARCHAR(100));
CREATE TABLE user_address (id INT AUTO_INCREMENT PRIMARY KEY, uid VARCHAR(100));
CREATE TABLE user_cbd (id INT AUTO_INCREMENT PRIMARY KEY, uid VARCHAR(100));
CREATE TABLE user_vipcard (id INT AUTO_INCREMENT PRIMARY KEY, uid VARCHAR(100), bid VARCHAR(100), vipcardtype VARCHAR(100), cardvaliditybegin DATETIME, cardvalidityend DATETIME, storename VARCHAR(100), vipcardno VARCHAR(100), carddate DATETIME, consumetotal DOUBLE, state VARCHAR(100));

-- reference lists read by LoadReferenceServiceImpl
CREATE TABLE DI_MakeSolution (State INT);
CREATE TABLE DI_WasBornGoodRrIllLuck (State INT);
CREATE TABLE DI_Character (State INT);
CREATE TABLE DI_DeviceWhen (State INT);
CREATE TABLE DI_Constellation (State INT);
CREATE TABLE DI_PhoneNumber (States INT);
CREATE TABLE di_successrate (ID INT);
CREATE TABLE DI_Personality (ID INT, Personality VARCHAR(100));
CREATE TABLE DI_PersonalityNnalysis (PID INT, caseName VARCHAR(100), description VARCHAR(100), State INT);
CREATE TABLE di_namepredictio (ID INT);
CREATE TABLE DI_Mathematical181 (State INT);
CREATE TABLE DI_DayToPeople (State INT);
CREATE TABLE DI_CharacterTemper (State INT);
CREATE TABLE di_haveluck (state INT, years INT);
CREATE TABLE di_haveluckin (date INT);
CREATE TABLE DI_DayYIJi (ID INT);
CREATE TABLE DI_HoursYiJi (ID INT);
CREATE TABLE DI_Gossip (ID INT);
CREATE TABLE Z5_UserInfo (ID INT, UserName VARCHAR(100), Email VARCHAR(100), State INT, Nickname VARCHAR(100));
CREATE TABLE Z5_UserDetailedInformation (UID INT, Gender VARCHAR(100), Signature VARCHAR(100), DateOFBirth VARCHAR(100), Head VARCHAR(100), Region VARCHAR(100));
CREATE TABLE Z5_GreatMaster (ID INT, UserName VARCHAR(100), Gender VARCHAR(100), Signature VARCHAR(100), Head VARCHAR(100), Region VARCHAR(100), Type VARCHAR(100), Sorting INT, State INT);
CREATE TABLE Z5_GreatMasterEssay (ID INT, UID INT, Title VARCHAR(100), ArticleTime VARCHAR(100), Content VARCHAR(100), Type VARCHAR(100), State INT);
CREATE TABLE Z5_BeingPushed (ID INT, State INT);
CREATE TABLE di_chinesepinyinstrokes (hanzi VARCHAR(100));
CREATE TABLE di_dream (ID INT);
CREATE TABLE di_phrase (state INT);
CREATE TABLE z5_appupdateverson (Channel INT, State INT);
CREATE TABLE di_title (state INT);
CREATE TABLE di_mallinfo (state1 INT);
CREATE TABLE di_mallbanner (state INT);
CREATE TABLE di_zodiac (date VARCHAR(100));
CREATE TABLE di_fate (ID INT);
CREATE TABLE z5_kongminlight (id INT, uid INT, name VARCHAR(100), conten VARCHAR(100), type VARCHAR(100), state INT);
