-- The tables of the hand database. Ring games: PLAYER, GAME, ACTION; tournaments: TPLAYER,
-- TGAME, TACTION, TOURNAMENT (one row per player and tournament) and TOURNAMENTSUMMARY.
-- Flags are 0/1; flop is the three flop cards ("Ah7d2c"), '' when there was no flop.
CREATE TABLE PLAYER (playerid INT AUTO_INCREMENT PRIMARY KEY, nickname VARCHAR(64) NOT NULL UNIQUE);
CREATE TABLE GAME (gameid BIGINT PRIMARY KEY, site VARCHAR(32) DEFAULT '', tablename VARCHAR(64) DEFAULT '',
  level VARCHAR(32) DEFAULT '', nrofplayers INT DEFAULT 0, timein TIMESTAMP, flop VARCHAR(6) DEFAULT '',
  turn VARCHAR(2) DEFAULT '', river VARCHAR(2) DEFAULT '', pot REAL DEFAULT 0, rake REAL DEFAULT 0,
  winner VARCHAR(64) DEFAULT '', sessionid INT DEFAULT 0);
CREATE TABLE ACTION (gameid BIGINT NOT NULL, playerid INT NOT NULL, seat INT DEFAULT 0, cards VARCHAR(8) DEFAULT '',
  action1 VARCHAR(64) DEFAULT '', action2 VARCHAR(64) DEFAULT '', action3 VARCHAR(64) DEFAULT '',
  action4 VARCHAR(64) DEFAULT '', totalmoneywon REAL DEFAULT 0, won INT DEFAULT 0, sawflop INT DEFAULT 0,
  showdown INT DEFAULT 0, showdownwon INT DEFAULT 0, wonsawflop INT DEFAULT 0, raisedpreflop INT DEFAULT 0,
  raisedwhenfirsttoenter INT DEFAULT 0, allin INT DEFAULT 0, PRIMARY KEY (gameid, playerid));
CREATE TABLE TPLAYER (playerid INT AUTO_INCREMENT PRIMARY KEY, nickname VARCHAR(64) NOT NULL UNIQUE);
CREATE TABLE TGAME (gameid BIGINT PRIMARY KEY, tourneyid BIGINT DEFAULT 0, site VARCHAR(32) DEFAULT '',
  tablename VARCHAR(64) DEFAULT '', level VARCHAR(32) DEFAULT '', nrofplayers INT DEFAULT 0, timein TIMESTAMP,
  flop VARCHAR(6) DEFAULT '', turn VARCHAR(2) DEFAULT '', river VARCHAR(2) DEFAULT '', pot REAL DEFAULT 0,
  rake REAL DEFAULT 0, winner VARCHAR(64) DEFAULT '', sessionid INT DEFAULT 0);
CREATE TABLE TACTION (gameid BIGINT NOT NULL, playerid INT NOT NULL, seat INT DEFAULT 0, cards VARCHAR(8) DEFAULT '',
  action1 VARCHAR(64) DEFAULT '', action2 VARCHAR(64) DEFAULT '', action3 VARCHAR(64) DEFAULT '',
  action4 VARCHAR(64) DEFAULT '', totalmoneywon REAL DEFAULT 0, won INT DEFAULT 0, sawflop INT DEFAULT 0,
  showdown INT DEFAULT 0, showdownwon INT DEFAULT 0, wonsawflop INT DEFAULT 0, raisedpreflop INT DEFAULT 0,
  raisedwhenfirsttoenter INT DEFAULT 0, allin INT DEFAULT 0, PRIMARY KEY (gameid, playerid));
CREATE TABLE TOURNAMENT (tourneyid BIGINT NOT NULL, playerid INT NOT NULL, place INT DEFAULT 0, won REAL DEFAULT 0,
  PRIMARY KEY (tourneyid, playerid));
CREATE TABLE TOURNAMENTSUMMARY (tourneyid BIGINT PRIMARY KEY, site VARCHAR(32) DEFAULT '', type VARCHAR(4) DEFAULT '',
  buyin REAL DEFAULT 0, fee REAL DEFAULT 0, nrofplayers INT DEFAULT 0, first INT DEFAULT 0, second INT DEFAULT 0,
  third INT DEFAULT 0, timein TIMESTAMP);
