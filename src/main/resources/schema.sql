-- Tables read by the Manager.schedule beans, with the columns they use.
CREATE TABLE IF NOT EXISTS cfg_person (
	dbid INT NOT NULL PRIMARY KEY,
	login_id VARCHAR(32) NOT NULL,
	first_name VARCHAR(64),
	last_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS cfg_agent_group (
	dbid INT NOT NULL PRIMARY KEY,
	name VARCHAR(64) NOT NULL
);

-- value: one code a minute, '9' first (1 yes, 0 no, 4 logged out, 2 nothing)
CREATE TABLE IF NOT EXISTS datamart_adherence_details (
	event_time DATETIME NOT NULL,
	login_id VARCHAR(32) NOT NULL,
	grp_dbid INT,
	value VARCHAR(1441),
	n_yes INT DEFAULT 0,
	n_no INT DEFAULT 0,
	n_period INT DEFAULT 0,
	state INT DEFAULT 0
);

-- activity_type: WORK or BREAK/MEAL
CREATE TABLE IF NOT EXISTS wfm_details (
	agent_dbid INT NOT NULL,
	activity_type VARCHAR(32) NOT NULL,
	start_time DATETIME NOT NULL,
	end_time DATETIME NOT NULL,
	status INT DEFAULT 0
);
