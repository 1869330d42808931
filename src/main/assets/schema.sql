-- 本地游戏数据库的表结构：没有安装数据库时由此建立db.db
-- 枪战部落：枪械（类型type为页签名，如 机枪）
CREATE TABLE firearms (id INTEGER PRIMARY KEY, name TEXT, type TEXT, icon TEXT, danfa TEXT, lianfa TEXT, zhansao TEXT, dunsao TEXT, weili TEXT, shesu TEXT, jingzhun TEXT, bianxie TEXT, wending TEXT, shecheng TEXT, chuantou TEXT, cqyd TEXT, zdsd TEXT, dfsh TEXT, ydsd TEXT, fsgj TEXT, tjsyff TEXT, youdian TEXT, quedian TEXT, syxz TEXT, zdsl TEXT, fjdj TEXT);
-- 装备：buildsinto、recipe为#分隔的装备id；tool、defense、attack、magic、movement、other为筛选分类，各为#分隔的类型（如 health#armor）
CREATE TABLE item (id TEXT PRIMARY KEY, name TEXT, iconpath TEXT, itemicon TEXT, basicattribute TEXT, itemcost TEXT, itemsell TEXT, buildsinto TEXT, recipe TEXT, maps TEXT, itemtype TEXT, tool TEXT, defense TEXT, attack TEXT, magic TEXT, movement TEXT, other TEXT);
-- 英雄：description为介绍，equips为#分隔的推荐装备id
CREATE TABLE hero (id TEXT PRIMARY KEY, name TEXT, displayName TEXT, title TEXT, iconpath TEXT, icon TEXT, filtergame TEXT, gold TEXT, pay TEXT, attackvalue TEXT, defensevalue TEXT, magicvalue TEXT, difficultyvalue TEXT, description TEXT, equips TEXT);
-- 部落冲突：兵种、法术，每个等级一行（表头取最低等级一行：兵种的zykj住房空间、xlsj训练时间、ydsd移动速度、gjsd攻击速度、gjjl攻击距离；
-- 法术的headtype表头样式1-4、head1到head10表头各项，其中head2、head4为空格分隔的多项）
CREATE TABLE bingzhong (id INTEGER PRIMARY KEY, name TEXT, icon TEXT, level INTEGER, zykj TEXT, xlsj TEXT, ydsd TEXT, gjsd TEXT, gjjl TEXT, mmsh TEXT, smz TEXT, xlfy TEXT, yjfy TEXT, yjsj TEXT);
CREATE TABLE spells (id INTEGER PRIMARY KEY, name TEXT, icon TEXT, level INTEGER, headtype TEXT, head1 TEXT, head2 TEXT, head3 TEXT, head4 TEXT, head5 TEXT, head6 TEXT, head7 TEXT, head8 TEXT, head9 TEXT, head10 TEXT, xg TEXT, zzfy TEXT, yjfy TEXT, yjsj TEXT);
-- 建筑：type为设施分类名（防御设施、资源设施、支持设施、其他设施），build_cost为五项逗号分隔（木材,石头,铁,黄金,钻石），build_time为秒数；
-- 详情表头取最低等级一行：headtype表头样式（1各大本营等级下的数量，2占地和范围）、zdmj占地面积、fyjjfw防御范围、gjsd攻击速度、gjjl攻击距离
CREATE TABLE jianzhu (id INTEGER PRIMARY KEY, name TEXT, level INTEGER, icon TEXT, type TEXT, build_cost TEXT, build_time TEXT, headtype TEXT, zdmj TEXT, fyjjfw TEXT, gjsd TEXT, gjjl TEXT, smz TEXT, sx TEXT, dbydj TEXT);
CREATE TABLE jianzhu_level (id INTEGER PRIMARY KEY, parentid TEXT, jzsxzyljy TEXT, jzsxzyjb TEXT, jzsxzybs TEXT, kjzs TEXT, ts TEXT);
-- 各大本营等级下可建造的数量
CREATE TABLE jiannum (id INTEGER PRIMARY KEY, name TEXT, level INTEGER, number TEXT);
CREATE TABLE type_content (typeid TEXT, subid TEXT, subname TEXT);
-- 雕像：name为大雕像、中雕像、小雕像，type为水晶颜色（1绿、2红、3蓝、4紫），ys为颜色名，每个等级一行
CREATE TABLE diaoxiang (id INTEGER PRIMARY KEY, name TEXT, type INTEGER, ys TEXT, level INTEGER, sx TEXT, jc TEXT, fy TEXT);
