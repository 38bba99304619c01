-- Seed: admin "admin" / password "admin123" (stored DESCode-encoded), the back office menus,
-- one authority held by admin with all four menus.
INSERT INTO AdminUserInfo (usercode, username, password, status, type) VALUES ('admin', '管理员', '0BE493CA9680EC5069ECA0358DC0A35C', 1, 1);
INSERT INTO SY_MyMenu (Pid, Name, Url, Status) VALUES (0, '用户管理', 'main.do?method=userlist', 0);
INSERT INTO SY_MyMenu (Pid, Name, Url, Status) VALUES (0, '权限管理', 'authority.do?method=authoritylist', 0);
INSERT INTO SY_MyMenu (Pid, Name, Url, Status) VALUES (0, '系统菜单', 'menu.do?method=menulist', 0);
INSERT INTO SY_MyMenu (Pid, Name, Url, Status) VALUES (0, '密码修改', 'main.do?method=toUpdatePassword', 0);
INSERT INTO SY_Authority (Name, Description) VALUES ('系统管理员', '全部菜单');
INSERT INTO SY_UserToAuth (UserID, AuthID, State) VALUES (1, 1, 0);
INSERT INTO SY_AuthToMenu (AuthID, MenuID, State) VALUES (1, 1, 0);
INSERT INTO SY_AuthToMenu (AuthID, MenuID, State) VALUES (1, 2, 0);
INSERT INTO SY_AuthToMenu (AuthID, MenuID, State) VALUES (1, 3, 0);
INSERT INTO SY_AuthToMenu (AuthID, MenuID, State) VALUES (1, 4, 0);
