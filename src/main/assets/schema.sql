-- 本地游戏数据库的表结构：没有安装数据库时由此建立db.db
-- 枪战部落：枪械（类型type为页签名，如 机枪）
CREATE TABLE firearms (id INTEGER PRIMARY KEY, name TEXT, type TEXT, icon TEXT, danfa TEXT, lianfa TEXT, zhansao TEXT, dunsao TEXT, weili TEXT, shesu TEXT, jingzhun TEXT, bianxie TEXT, wending TEXT, shecheng TEXT, chuantou TEXT, cqyd TEXT, zdsd TEXT, dfsh TEXT, ydsd TEXT, fsgj TEXT, tjsyff TEXT, youdian TEXT, quedian TEXT, syxz TEXT, zdsl TEXT, fjdj TEXT);
-- 装备：buildsinto、recipe为#分隔的装备id
CREATE TABLE item (id TEXT PRIMARY KEY, name TEXT, iconpath TEXT, itemicon TEXT, basicattribute TEXT, itemcost TEXT, itemsell TEXT, buildsinto TEXT, recipe TEXT, maps TEXT, itemtype TEXT);
-- 英雄
CREATE TABLE hero (id TEXT PRIMARY KEY, name TEXT, displayName TEXT, title TEXT, iconpath TEXT, icon TEXT, filtergame TEXT, gold TEXT, pay TEXT, attackvalue TEXT, defensevalue TEXT, magicvalue TEXT, difficultyvalue TEXT);
-- 部落冲突：兵种、法术
CREATE TABLE bingzhong (id INTEGER PRIMARY KEY, name TEXT, icon TEXT);
CREATE TABLE spells (id INTEGER PRIMARY KEY, name TEXT, icon TEXT);
-- 建筑：type为设施分类名（防御设施、资源设施、支持设施、其他设施），build_cost为五项逗号分隔（木材,石头,铁,黄金,钻石），build_time为秒数
CREATE TABLE jianzhu (id INTEGER PRIMARY KEY, name TEXT, level INTEGER, icon TEXT, type TEXT, build_cost TEXT, build_time TEXT);
CREATE TABLE jianzhu_level (id INTEGER PRIMARY KEY, parentid TEXT, jzsxzyljy TEXT, jzsxzyjb TEXT, jzsxzybs TEXT, kjzs TEXT, ts TEXT);
-- 各大本营等级下可建造的数量
CREATE TABLE jiannum (id INTEGER PRIMARY KEY, name TEXT, level INTEGER, number TEXT);
CREATE TABLE type_content (typeid TEXT, subid TEXT, subname TEXT);
