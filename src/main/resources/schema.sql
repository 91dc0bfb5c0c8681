-- Tables the SQL maps read, created at start when missing.
CREATE TABLE IF NOT EXISTS users (
	user_id INT PRIMARY KEY,
	user_name VARCHAR(50) NOT NULL,
	guild_id INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS buff_icon (
	buff_name VARCHAR(50) PRIMARY KEY,
	buff_desc VARCHAR(255),
	icon_path VARCHAR(255),
	type INT NOT NULL DEFAULT 0,
	remain_second INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS tip_message (
	id INT AUTO_INCREMENT PRIMARY KEY,
	message VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS item (
	ent_id INT PRIMARY KEY,
	item_name VARCHAR(50),
	color INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS event_window (
	win_id INT PRIMARY KEY,
	next_win_id INT NOT NULL DEFAULT 0,
	show_type INT NOT NULL DEFAULT 0,
	ques VARCHAR(255),
	ans_script VARCHAR(255),
	img_url VARCHAR(255),
	context VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS buff_tip (
	user_id INT NOT NULL,
	cas_id INT NOT NULL DEFAULT 0,
	buff_name VARCHAR(50) NOT NULL,
	type INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS event_tip (
	name VARCHAR(50) NOT NULL,
	end_time TIMESTAMP NOT NULL
);
CREATE TABLE IF NOT EXISTS treasury (
	id INT AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL,
	item_id INT NOT NULL,
	item_count INT NOT NULL
);
