INSERT INTO users VALUES (501, '王五', 7), (601, '赵六', 0);
INSERT INTO buff_icon VALUES ('NEW_PLAYER_PROTECT', '新手保护', 'icon/protect.png', 1, 3600),
	('DOUBLE_EXP', '双倍经验', 'icon/exp.png', 0, 7200);
INSERT INTO tip_message (message) VALUES ('欢迎来到王朝');
INSERT INTO item VALUES (1001, '铁剑', 2);
INSERT INTO event_window VALUES (1, 2, 0, 'q1', 'a1', 'img1', '你好NAME'), (2, 0, 1, 'q2', 'a2', 'img2', '再见NAME');
INSERT INTO buff_tip VALUES (301, 0, 'NEW_PLAYER_PROTECT', 1), (301, 0, 'DOUBLE_EXP', 2);
INSERT INTO event_tip VALUES ('DOUBLE_EXP', DATEADD('DAY', 1, CURRENT_TIMESTAMP)),
	('NEW_PLAYER_PROTECT', DATEADD('DAY', -1, CURRENT_TIMESTAMP));
INSERT INTO treasury (user_id, item_id, item_count) VALUES (601, 1001, 3), (601, 1001, 5);
